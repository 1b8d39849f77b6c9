/*
 * Static helpers that record stat events in a shared in-memory list and move scheme parameters
 * onto Intents before activities start. putNextExtra and putStyleExtras remove their key from the
 * map as they copy it, so a later putAllExtras call on the same map will not copy those keys
 * again. handleSeniorUri passes a parsed Uri to NetworkUtils, and launch passes the prepared
 * Intent to ActivityStarter.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import runtime.AppContextHolder;

import config.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import starter.ActivityStarter;

import scheme.NullableUriHolder;

public abstract class StatHelper {
    public static final boolean DEBUG = AppConfig.DEBUG;
    /** Told about ad events of the scrolling reader (e.g. auto paging stopped at an ad). */
    public static app.listener.AdEventListener adListener;
    /** The stat events sent, newest last, each as "id|type|value|book|source|extra". */
    public static final java.util.List<String> events = new java.util.ArrayList<>();

    /** Records a stat event with its fields and extras. */
    public static void onEvent(Context context, String id, String type, String value, String bookId, String source, String extra, Map<String, String> extras) {
        // The list is a plain ArrayList, so every read or write must hold this same lock.
        synchronized (events) {
            // Null fields print as "null": for example,
            // onEvent(ctx,"7","click","1","b","s",null,null) stores "7|click|1|b|s|null". A
            // non-null extras map is appended in its toString form, such as "|{k=v}".
            events.add(id + "|" + type + "|" + value + "|" + bookId + "|" + source + "|" + extra + (extras != null ? "|" + extras : ""));
        }
    }

    public static void putAllExtras(Map<String, String> map, Intent intent) {
        if (map != null && intent != null) {
            for (String next : map.keySet()) {
                intent.putExtra(next, map.get(next));
            }
        }
    }

    public static void putNextExtra(Map<String, String> map, Intent intent) {
        String remove;
        // The remove runs only when both map and intent are non-null; it then drops "next" even
        // when the value is empty, but copies it as nextscheme only when it is non-empty.
        if (map != null && intent != null && !TextUtils.isEmpty(remove = map.remove("next"))) {
            intent.putExtra("nextscheme", remove);
        }
    }

    public static void putStyleExtras(HashMap<String, String> hashMap, Intent intent) {
        if (hashMap != null) {
            if (intent != null) {
                // The key is removed before parsing. Each member of the JSON object becomes a
                // string extra, so {"a":1} adds a="1"; a parse failure only prints the stack trace
                // and adds no extras.
                String remove = hashMap.remove("style");
                if (!TextUtils.isEmpty(remove)) {
                    try {
                        JSONObject jSONObject = new JSONObject(remove);
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            intent.putExtra(next, jSONObject.optString(next));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns false unless the holder has a non-empty senior parameter. Otherwise it returns
     * NetworkUtils.handleUri's result, using the application context when context is null.
     */
    public static boolean handleSeniorUri(Context context, NullableUriHolder holder) {
        if (holder != null) {
            HashMap<String, String> hashMap = holder.params;
            if (hashMap != null) {
                String str = hashMap.get("senior");
                if (!TextUtils.isEmpty(str)) {
                    Uri uri = Uri.parse(str);
                    String type = holder.type;
                    return NetworkUtils.handleUri(context == null ? AppContextHolder.getAppContext() : context, uri, type, null);
                }
            }
        }
        return false;
    }

    /**
     * When str is "1", the intent is serialised into a JSON targetCommand with mode "0", and a
     * home-action intent limited to this app's package is started instead. Otherwise an intent
     * with anotherCallBack is started for result with request code 1, which needs an Activity
     * context. Any exception is swallowed and printed only when DEBUG is set.
     */
    public static void launch(final Context context, String str, Intent intent) {
        try {
            if (TextUtils.equals(str, "1")) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("mode", "0");
                    if (intent != null) {
                        jSONObject.put("intent", intent.toUri(1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent homeIntent = new Intent("com.baidu.searchbox.action.HOME");
                homeIntent.setPackage(AppContextHolder.getAppContext().getPackageName());
                homeIntent.putExtra("targetCommand", jSONObject.toString());
                intent = homeIntent;
            } else {
                if (intent.hasExtra("anotherCallBack")) {
                    ActivityStarter.startActivityForResult((Activity) context, intent, 1, false, false);
                    return;
                }
            }
            ActivityStarter.startActivity(context, intent, false);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "0" when there is no holder or its type is inside. Otherwise it removes and returns
     * the stay parameter, or null when it is absent, so map must then be non-null.
     */
    public static String getStayFlag(NullableUriHolder k, HashMap<String, String> map) {
        if (k == null) {
            return "0";
        }
        if (TextUtils.equals(k.type, "inside")) {
            return "0";
        }
        return map.remove("stay");
    }
}
