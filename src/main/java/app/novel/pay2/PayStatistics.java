/*
 * Static helpers for statistics events. Each builds a JSONObject from some of the keys from, type,
 * page, source and value, and NovelStatUtils.getEventSender() turns its text into parameters with
 * buildParams. The event goes to the sender's listener under a fixed numeric id, and is dropped
 * silently when no listener is registered. The shared state is the from field (default "novel"),
 * the referrer strings and a lazily created extra map. Some methods send the from field as "from"
 * while others hard-code "novel". The class is abstract and holds only static members.
 */
package app.novel.pay2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import novel.shelf.NovelStatUtils;
import org.json.JSONException;
import org.json.JSONObject;
import novel.sdk.base.shelf.data.ShelfManager;

public abstract class PayStatistics {
    /**
     * Sent as "from" by many of the report methods. setFrom never stores an empty value, but the
     * field is public and can be written directly, which getFrom allows for.
     */
    public static String from="novel";
    /**
     * Stays null until the first putExtra call.
     */
    public static Map<String,String> extraMap;
    public static String lastReferrer = "";
    /**
     * Written by setReferrer.
     */
    public static String currentReferrer = "";

    public static String getFrom()
    {
        // Falls back to "novel" when the field is null or empty, so callers never get an empty
        // source.
        if(TextUtils.isEmpty(from))
        {
            return "novel";
        }
        return from;
    }

    public static void setFrom(String from) {
        // The parameter shadows the field, so the fallback replaces the argument before it is
        // stored. A null or "" argument stores "novel".
        if(TextUtils.isEmpty(from))
        {
            from="novel";
        }
        PayStatistics.from = from;
    }


    public static void setReferrer(String referrer) {
        // A null or empty referrer is stored as "novel", so currentReferrer stays non-empty once
        // set here.
        if(TextUtils.isEmpty(referrer))
        {
            referrer="novel";
        }
        PayStatistics.currentReferrer = referrer;
    }

    public static void putExtra(String key,String value)
    {
        // Null or empty keys are ignored. A repeated key replaces its earlier value, and null
        // values are stored as given.
        if(!TextUtils.isEmpty(key))
        {
            if(extraMap==null)
            {
                extraMap = new HashMap<>();
            }
            extraMap.put(key, value);
        }

    }
    public static String getExtra(String key)
    {
        String value = null;
        // Returns null for an empty key, before any putExtra, for an unknown key or for a stored
        // null.
        if(!TextUtils.isEmpty(key)&&extraMap!=null)
        {
            value = extraMap.get(key);
        }
        return value;
    }
    // 420 上报
    public static void reportPageEvent(String page, String source, String value) {
        // The value argument goes under "type", not "value". The from field is read directly
        // rather than through getFrom. JSONObject.put with a null value removes that key.
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("page", page);
            object.put("source", source);
            object.put("type", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        // With no listener the parameters are built but no event is sent.
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("420", param);
        }
    }
    // 948 上报
    public static void reportBuyEvent(String page, String value) {
        // The page argument is written as "type", while page and source are fixed to "chapterbuy"
        // and "paynovel".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", page);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            // The only method here that sends event "948".
            eventSender.getEventListener().onEvent("948", param);
        }
    }
    // 1022 discount_detail
    public static void reportDiscountDetail(String type) {
        // Only type varies; from is "novel" rather than the field, and value is fixed to
        // "discount_detail".
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", "discount_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }
    public static void reportMultiPurchase(String type,String source) {
        // The source argument becomes "value". PayPanelClickListener calls this with "click" and a
        // label derived from the confirm button text.
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            // Same payload as reportMultiPurchaseResult, but sent as "1022" instead of "1146".
            eventSender.getEventListener().onEvent("1022", param);
        }

    }

    public static void reportMultiPurchaseResult(String type, String source) {
        // Differs from reportMultiPurchase only in the event id.
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1146", param);
        }
    }
    public static void reportVipDiscount(String type,String value)
    {
        // A null or empty value sends nothing.
        if(TextUtils.isEmpty(value))
        {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Fixed to the bookshelf page and the "vip_discount_popup" source, with from
            // hard-coded to "novel".
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "bookshelf");
            object.put("source", "vip_discount_popup");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }


    public static void reportChapterBuyValue(String type, String value) {
        // Same keys as reportBuyEvent but with type and value passed separately, and sent as
        // "1022".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }
    public static void reportPageEventValueFirst(String page, String source, String value) {
        // 420 上报
        JSONObject object = new JSONObject();
        try {
            // Here the from field goes under "value" while "from" is fixed to "novel", and the
            // value argument goes under "type". Receivers see a different key layout than in
            // reportPageEvent.
            object.put("value", from);
            object.put("from", "novel");
            object.put("page", page);
            object.put("source", source);
            object.put("type", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("420", param);
        }
    }
    /**
     * 1146 logon show
     */
    public static void reportLogonShow() {
        // Takes no arguments; only the from field varies between calls.
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", "show");
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1146", param);
        }
    }

    /**
     * 1146 logon click
     */
    public static void reportLogonClick() {
        // Differs from reportLogonShow only in type "click".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", "click");
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1146", param);
        }
    }

    /**
     * 1146 chapterbuy yhpage
     */
    public static void reportYhPageClick(String type) {
        // The caller chooses only the type; the value is fixed to "yhpage".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1146", param);
        }
    }
    /**
     * 1022 secondpage
     */
    public static void reportSecondPageBuy(String type,String value) {
        // Both type and value come from the caller, with page fixed to "secondpage".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "secondpage");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }

    /**
     * 1146 secondpage yhpage
     */
    public static void reportSecondPageYh(String type) {
        // The secondpage counterpart of reportYhPageClick, also sent as "1146".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "secondpage");
            object.put("source", "paynovel");
            object.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1146", param);
        }
    }

    /**
     * 1022 chapterbuy paychapters
     */
    public static void reportPayChapters(String type) {
        // Only type varies; the value is fixed to "paychapters".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "paychapters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }
    /**
     * 1022 chapterbuy autopay
     */
    public static void reportAutoPay(String type) {
        // Same shape as reportPayChapters, with value "autopay".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "autopay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }

    public static void reportCxNovel(String type) {
        // Same shape again, with value "cxnovel".
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "cxnovel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }
    /**
     * 1022 charge_half
     */
    public static void reportChargeHalf(String type, String page, String value) {
        // The only method where the caller sets the page. The source is fixed to "charge_half" and
        // from to "novel".
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", page);
            object.put("source", "charge_half");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }

    // 1022 多章购买，value 为空时不上报
    public static void reportMultiPurchaseValue(String type, String value) {
        if(TextUtils.isEmpty(value)){
            return;
        }
        // Past the guard, the payload and event id are the same as in reportMultiPurchase.
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager eventSender = NovelStatUtils.getEventSender();
        String param = eventSender.buildParams(object.toString());
        if (eventSender.getEventListener() != null) {
            eventSender.getEventListener().onEvent("1022", param);
        }
    }
}
