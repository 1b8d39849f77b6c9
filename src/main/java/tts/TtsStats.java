/*
 * Sends the TTS reader statistics through one shared instance, with each method firing a fixed
 * event through NovelStatUtils. Most go out through sendTypedStat as type "753" events on the
 * "reader_setting" page with "novel". Purchase, popup and paid-chapter events use
 * sendBookStat1022, detail-page TTS events use sendGenuineStat1764, and ad events go out as type
 * "819" through sendStatEvent. Some methods derive the label from reader state or a code argument.
 * getToneSelectedInfo turns the reader's tone settings into the label that TtsFlowTracker stores
 * as "source".
 */
package tts;

import novel.ad.AdInfo;
import novel.ad.VelroRaRepository;

import app.book.BookInfo;

import app.novel.tts.ReaderBridge;

import novel.reader.voice.ReaderSession;

import novel.shelf.NovelStatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsStats {

    /**
     * Popup and purchase events share the sendBookStat1022 form, with "novel" first and the
     * trailing arguments left null.
     */
    public void clickTtsPopupVip() {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "tts_popup", null, "vip", null, null, null);
    }


    /**
     * Setting-panel events all pass "753", the action, "reader_setting", then a label, then
     * "novel" and two nulls. The fourth argument, the label, is what tells the methods apart.
     */
    public void clickVip() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_vip", "novel", null, null);
    }


    public void clickCatalogEntry() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_mulu_dianji", "novel", null, null);
    }

    /**
     * param takes the place that the fixed variants below fill with "discount_detail" or "page".
     */
    public void clickMultiPurchaseSource(String param) {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapter_purchase_tts", "multi_purchase", param, null, null, null);
    }

    public void showMultiPurchaseSource(String param) {
        NovelStatUtils.sendBookStat1022("novel", "show",
                "chapter_purchase_tts", "multi_purchase", param, null, null, null);
    }


    public void clickChapterBuyAutoPay() {
        // Appends "_vip" when the session reports voice as available, giving "autopay_vip" instead
        // of "autopay". The two sibling methods below follow the same rule.
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapterbuy_tts", "paynovel", ReaderSession.getInstance().isVoiceAvailable() ? "autopay_vip" : "autopay", null, null, null);
    }

    public void clickChapterBuyYhPage() {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapterbuy_tts", "paynovel", ReaderSession.getInstance().isVoiceAvailable() ? "yhpage_vip" : "yhpage", null, null, null);
    }

    public void clickChapterBuyPayChapter() {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapterbuy_tts", "paynovel", ReaderSession.getInstance().isVoiceAvailable() ? "paychapter_vip" : "paychapter", null, null, null);
    }

    public void clickChapterBuyLogon() {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapterbuy_tts", "paynovel", "logon", null, null, null);
    }

    /**
     * Maps the codes "0" to "6" to timing labels; for example, "3" gives "timing30_tts". Any other
     * code falls back to "timing_no_tts", the same label as "0". value must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    public void clickTiming(String value) {
        String act = null;
        switch (value) {
            case "0":
                act = "timing_no_tts";
                break;
            case "1":
                act = "timing_benzhang";
                break;
            case "2":
                act = "timing15_tts";
                break;
            case "3":
                act = "timing30_tts";
                break;
            case "4":
                act = "timing60_tts";
                break;
            case "5":
                act = "timing90_tts";
                break;
            case "6":
                act = "timing200_tts";
                break;
            default:
                act = "timing_no_tts";
                break;
        }
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                act, "novel", null, null);
    }

    public void clickTimingTts() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "timing_tts", "novel", null, null);
    }

    public void showTimePanel() {
        NovelStatUtils.sendTypedStat("753", "show", "reader_setting",
                "tts_time_mianban", "novel", null, null);
    }

    public void clickAddToShelf() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_jiarushujia", "novel", null, null);
    }


    public void clickTimbre() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_yinse", "novel", null, null);
    }

    public void showCatalogPanel() {
        NovelStatUtils.sendTypedStat("753", "show", "reader_setting",
                "tts_mulu_mianban", "novel", null, null);
    }

    public void clickCatalogClose() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_mulu_guanbi", "novel", null, null);
    }

    public void clickCatalogReverse() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_mulu_daoxu", "novel", null, null);
    }

    public void clickCatalogItem() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_qushucheng", "novel", null, null);
    }

    public void clickCatalog() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_mulu", "novel", null, null);
    }

    public void clickTimbreClose() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_yinse_guanbi", "novel", null, null);
    }

    public void showSpeedPanel() {
        NovelStatUtils.sendTypedStat("753", "show", "reader_setting",
                "tts_yusu_mianban", "novel", null, null);
    }

    public void clickSpeedClose() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_yusu_guanbi", "novel", null, null);

    }

    public void clickSpeed() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_yusu", "novel", null, null);

    }

    public void clickViewOriginal() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_chakanyuanwen", "novel", null, null);
    }

    public void clickPrevChapter() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_shangyizhang", "novel", null, null);

    }

    public void clickPause() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_zanting", "novel", null, null);

    }

    public void clickPlay() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_bofang", "novel", null, null);

    }

    public void clickNextChapter() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_xiayizhang", "novel", null, null);

    }


    public void clickMultiPurchaseDiscount() {
        NovelStatUtils.sendBookStat1022("novel", "click",
                "chapter_purchase_tts", "multi_purchase", "discount_detail", null, null, null);
    }


    public void showMultiPurchasePage() {
        NovelStatUtils.sendBookStat1022("novel", "show",
                "chapter_purchase_tts", "multi_purchase", "page", null, null, null);
    }

    public void showChapterBuy() {
        NovelStatUtils.sendBookStat1022("novel", "show",
                "chapterbuy_tts", "paynovel", null, null, null, null);
    }


    public void showTimbrePanel() {
        NovelStatUtils.sendTypedStat("753", "show", "reader_setting",
                "tts_yinse_mianban", "novel", null, null);

    }

    public void clickTuiJian() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_tuijian", "novel", null, null);
    }

    public void clickHuanYiHuan() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_huanyihuan", "novel", null, null);
    }

    public void clickQuShuJia() {
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_qushujia", "novel", null, null);
    }


    public void showSettings() {
        NovelStatUtils.sendTypedStat("753", "show", "reader_setting",
                "tts_setting", "novel", null, null);
    }



    public void showTtsPopup() {
        NovelStatUtils.sendBookStat1022("novel", "show",
                "tts_popup", null, null, null, null, null);
    }


    public void clickOpenTts(String from) {
        // The argument is stored under the key "gid", and the object's JSON text is passed as the
        // last argument.
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "open_tts", "novel", null, obj.toString());
    }

    public final void sendAdStat(String value, String act, String page, String slot,
                            String ext, String admould, String adtype, String adjili) {
        // Returns without sending when the session has no book.
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        if (bookInfo == null) {
            return;
        }
        String bookId = bookInfo.gid;
        String cid = ReaderSession.getInstance().getCurrentChapterCid();
        // The ad is looked up by book gid and current chapter cid; when no ad is found, adsource
        // stays null.
        AdInfo adInfo = VelroRaRepository.instance.findAd(bookId, cid);
        String adSource = null;
        if (adInfo != null) {
            adSource = adInfo.adSource;
        }
        // HashMap accepts null values, so missing fields are sent as null, and cpid is always
        // null.
        Map<String, String> map = new HashMap<>();
        map.put("adsource", adSource);
        map.put("admould", admould);
        map.put("adtype", adtype);
        map.put("adjili", adjili);
        map.put("bookid", bookId);
        map.put("cid", cid);
        map.put("cpid", null);
        // value, ext, act, page and slot go straight into a type "819" event together with this
        // map.
        NovelStatUtils.sendStatEvent("819", act, page, slot, value, ext, map);

    }


    /**
     * Detail-page TTS events use statType "novel", report onShelf as true and a null title. The
     * caller's fromaction goes where the shelf listeners pass coverUrl.
     */
    public void clickDetailTts(String isXiangqingye, String gid) {
        NovelStatUtils.sendGenuineStat1764("novel", "click", "detail", "detail_tts", isXiangqingye,
                gid, true, null);
    }


    public void showDetailTts(String isXiangqingye, String gid) {
        NovelStatUtils.sendGenuineStat1764("novel", "show", "detail", "detail_tts", isXiangqingye,
                gid, true, null);
    }

    public String getToneSelectedInfo() {
        String result = null;
        Object res = null;
        try {
            // The bridge result is parsed as JSON, and its "quality" and "choose" fields are
            // mapped by getToneType. On a JSONException the trace is printed and null is returned,
            // so callers that check for an empty value skip writing "source".
            res = ReaderBridge.getInstance().callBridge("READER_GET_TONE_SELECTED_INFO", null);
            JSONObject object = new JSONObject(res.toString());
            result = getToneType(object.optString("quality"), object.optString("choose"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getToneType(String quality, String choose) {

        // Quality "2" wins over choose and gives "on_AIrole". Quality "0" yields an "on_" label,
        // and any other quality, including the empty string from a missing field, yields an "off_"
        // label. For example, quality "1" with choose "2" gives "off_standard_man".
        if ("2".equals(quality))
            return "on_AIrole";

        String result = null;
        if ("0".equals(quality)) {
            // Unknown choose codes fall back to the "0" label. A missing field reaches this switch
            // as an empty string from optString, not as null.
            switch (choose) {
                case "0":
                    result = "on_select_man";
                    break;
                case "1":
                    result = "on_sweet_woman";
                    break;
                case "2":
                    result = "on_qinggan_man";
                    break;
                case "3":
                    result = "on_standard_woman";
                    break;
                default:
                    result = "on_select_man";
                    break;
            }
        } else {
            // Code "2" maps to "off_standard_man" here but to "on_qinggan_man" in the branch
            // above, so the two tables differ.
            switch (choose) {

                case "0":
                    result = "off_select_man";
                    break;
                case "1":
                    result = "off_sweet_woman";
                    break;
                case "2":
                    result = "off_standard_man";
                    break;
                case "3":
                    result = "off_standard_woman";
                    break;
                default:
                    result = "off_select_man";
                    break;
            }

        }
        return result;
    }

    public void sendDuojueseSwitch(String isOpen) {

        // Each call sends two events: a generic "tts_duojuese" click, then one labelled with the
        // new state.
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                "tts_duojuese", "novel", null, null);

        boolean isOpenBool = true;
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so null or "1"
            // reports "off_AIrole".
            isOpenBool = Boolean.parseBoolean(isOpen);
        } catch (Exception e) {
            isOpenBool = true;
        }

        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                (isOpenBool ? "on_AIrole" : "off_AIrole"), "novel", null, null);
    }

    public void clickToneSpeedLevel() {

        String act = "tts_tone_speed_3";
        // The speed index is compared as text and mapped to the index plus 3; for example, index 4
        // gives "tts_tone_speed_7". Indices outside 0 to 6 keep the default "tts_tone_speed_3".
        switch (String.valueOf(ReaderSession.getInstance().getSpeedIndex())) {
            case "0":
                act = "tts_tone_speed_3";
                break;
            case "1":
                act = "tts_tone_speed_4";
                break;
            case "2":
                act = "tts_tone_speed_5";
                break;
            case "3":
                act = "tts_tone_speed_6";
                break;
            case "4":
                act = "tts_tone_speed_7";
                break;
            case "5":
                act = "tts_tone_speed_8";
                break;
            case "6":
                act = "tts_tone_speed_9";
                break;
        }
        NovelStatUtils.sendTypedStat("753", "click", "reader_setting",
                act, "novel", null, null);
    }


    /**
     * Shared instance, created on the first getInstance call.
     */
    public static TtsStats instance;

    public static TtsStats getInstance() {
        // The null check is repeated while holding the class lock before the instance is created.
        if (instance == null) {
            synchronized (TtsStats.class) {
                if (instance == null) {
                    instance = new TtsStats();
                }
            }
        }
        return instance;
    }

}
