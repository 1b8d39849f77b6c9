/*
 * Requests one chapter's content for a book and turns the reply into a ChapterInfo. getParams
 * posts a single "data" field holding a JSON object. That object is built from the constructor's
 * ids, the optional fields set after construction and any pending buy flag in PayController for
 * this chapter. parse reads the first JSON object of the reply and copies its keys onto the
 * ChapterInfo. As side effects, it writes per-chapter entries into several static caches,
 * preference stores and MembershipManager.info, most of them keyed by the chapter id. When forward
 * is set, it also attaches the pay card list from a "novel"/"chapter" request carried in the same
 * response.
 */
package app.novel.task;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chapter.CardList;
import app.chapter.ChapterInfo;
import app.novel.model.TtsMultiRolesInfo;
import role.TtsJiliStore;
import app.novel.model.TtsRewardInfo;
import app.novel.offline.MembershipInfo;
import app.novel.offline.MembershipManager;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayController;
import app.novel.reader.ReaderPvStats;
import novel.ui.NovelLogger;

import download.DownloadManager;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

import util.StringUtils;
import prefs.PreferenceStore;
import ttscache.TtsMultiRolesCache;
import ttscache.TtsRewardCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterContentTask extends BaseAdapterHolder<ChapterInfo> implements ResponseParser {
    public final long gid;
    public final String cid;
    public final String ctsrc;
    /**
     * Sent as dir "1" when true and "0" when false, and also decides whether parse attaches the
     * chapter pay card list.
     */
    public final boolean forward;
    /**
     * Optional request fields set after construction: fromAction is sent only when non-null,
     * readMode only when 0 or more, and autoBuy only when non-empty.
     */
    public String fromAction = null;
    public String autoBuy;
    public int readMode = -1;

    @Override
    public Object parse(NetResponse response, NetRequest request) {
        NetRequest chapterRequest;
        List<JSONObject> dataList;
        if ((response == null) || (request == null)) {
            return null;
        }
        dataList = request.dataList;
        if ((dataList == null) || (dataList.size() <= 0)) {
            return null;
        }
        JSONObject responseJson = (JSONObject) dataList.get(0);
        if (responseJson != null) {
            try {
                // Overwrites any cid in the reply with this task's cid, so every cid-keyed cache
                // below uses the requested chapter id. With a null cid, org.json removes the key
                // instead; optString then gives an empty string and those caches are skipped.
                responseJson.put("cid", this.cid);
                NovelLogger.logInfo("NovelReaderPvUtils", "content response:" + responseJson.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // Same object as responseJson, now carrying the injected cid.
        JSONObject chapterJson = (JSONObject) dataList.get(0);
        String novelId = String.valueOf(this.gid);
        ChapterInfo chapterInfo = null;
        if (chapterJson != null) {
            // Each setter takes the value of the key shown. Missing keys fall back to the opt
            // defaults: "0" for encrypt, 100 for status_code, 0 for other ints and an empty string
            // for text.
            chapterInfo = new ChapterInfo(chapterJson.optString("title"),
                    chapterJson.optString("content"), chapterJson.optString("ctsrc"));
            chapterInfo.setBookName(chapterJson.optString("ad_source_type"));
            chapterInfo.setEncrypt(chapterJson.optString("encrypt", "0"));
            chapterInfo.setStatus(chapterJson.optInt("status_code", 100));
            chapterInfo.reserveRank(chapterJson.optInt("freq", 0));
            chapterInfo.setBuyText(chapterJson.optString("ad_freq_type"));
            chapterInfo.setPayType(chapterJson.optInt("ad_freq"));
            chapterInfo.setCdn(chapterJson.optBoolean("is_cdn", false));
            chapterInfo.setContentUrl(chapterJson.optString("content_url"));
            chapterInfo.setReadIndex(chapterJson.optInt("expire_time"));
            chapterInfo.setPreviewUrl(chapterJson.optString("preview_content_url"));
            chapterInfo.setFreeCount(chapterJson.optInt("show_autobuy_setting"));
            chapterInfo.setPageNumber(chapterJson.optInt("autobuy"));
            chapterInfo.setBookTag(chapterJson.optString("range"));
            chapterInfo.setSourceType(chapterJson.optString("buy_info"));
            // The free info arrives as JSON text. If it does not parse, neither the source URL nor
            // the free flag is set, because the parse throws before either setter runs.
            String seven_days_free_info = chapterJson.optString("seven_days_free_info");
            if (!TextUtils.isEmpty(seven_days_free_info)) {
                try {
                    boolean isFree = new JSONObject(seven_days_free_info).optBoolean("is_7days_free");
                    chapterInfo.setSourceUrl(seven_days_free_info);
                    chapterInfo.setFree(isFree);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                chapterInfo.setSourceUrl(null);
                chapterInfo.setFree(false);
            }
            chapterInfo.setExtension(chapterJson.optString("interval_doc"));
            chapterInfo.setExtraText(chapterJson.optString("interval_btn_doc"));
            chapterInfo.setWordCount(chapterJson.optInt("public_status"));
            // The chapter id from "cid" is set before this check, so the key is the id from
            // this response.
            chapterInfo.setCoverUrl(chapterJson.optString("cid"));
            if (!TextUtils.isEmpty(chapterInfo.getCoverUrl())) {
                String cacheKey = chapterInfo.getCoverUrl();
                // A public_status of 3 is recorded as true in the download manager's per-chapter
                // map; any other value is recorded as false.
                boolean cidState = chapterInfo.getWordCount() == 3;
                HashMap<String, Boolean> cidStateMap = DownloadManager.cidStateMap;
                if (cidStateMap != null) {
                    cidStateMap.put(cacheKey, cidState);
                }
            }
            chapterInfo.setBookSign(chapterJson.optString("permission_source"));
            String membership = chapterJson.optString("membership");
            // Stored on the shared static MembershipManager.info, so the latest chapter reply
            // overwrites it for every reader of that object.
            MembershipManager.info.membership = membership;
            // Defaults to -1 when the reply has no interval_time.
            int interval_time = chapterJson.optInt("interval_time", -1);
            chapterInfo.setVersion(interval_time);
            int font_level = chapterJson.optInt("font_level");
            // Negative font levels are clamped to 0 before being stored on the chapter and saved;
            // for example, -2 becomes 0.
            if (font_level < 0) {
                font_level = 0;
            }
            chapterInfo.reserveMark(font_level);
            NovelUtility.saveFontLevel(font_level);
            ReaderPvStats readerPvStats = ReaderPvStats.getInstance();
            String chapterCid = chapterInfo.getCoverUrl();
            String permission = chapterInfo.getBookSign();
            // The cid-to-permission map is updated only when both the cid and the permission are
            // non-empty; the info log after it runs either way.
            if ((readerPvStats.permissionByCid != null) && (!TextUtils.isEmpty(chapterCid))
                    && (!TextUtils.isEmpty(permission))) {
                NovelLogger.logDebug("NovelReaderPvUtils",
                        "putPermSource cid = " + chapterCid + ", permission = " + permission);
                readerPvStats.permissionByCid.put(chapterCid, permission);
            }
            NovelLogger.logInfo("NovelReaderPvUtils",
                    StringUtils.newBuilder("put cid2permission: cid = ").append(chapterInfo.getCoverUrl())
                            .append(", permsource = ").append(chapterInfo.getBookSign()).toString());
            JSONObject setting = chapterJson.optJSONObject("ad_monthly_data");
            if (setting != null) {
                chapterInfo.monthlyTitle = setting.optString("title");
                chapterInfo.setSourceAlias(setting.optString("desc"));
                chapterInfo.setSourceAuthor(setting.optString("btn_txt"));
            }

            JSONObject rewardObject = chapterJson.optJSONObject("reward_info");
            //getJSONObject 返回json对象，如果不存在或者为null报异常；opt的方式返回json对象，如果不存在或者为null不报异常，返回null
            if (rewardObject != null) {
                // The whole reward_info object is saved as its JSON text. When it is absent, the
                // previously saved text is kept.
                PreferenceStore.getStore("NOVEL_SP_READER")
                        .putString("key_legal_content_jili_text_data", rewardObject.toString());
            }

            JSONObject ttsRewardObject = chapterJson.optJSONObject("tts_reward_info");
            String coverUrl = chapterInfo.getCoverUrl();
            TtsRewardInfo ttsRewardInfo = null;
            if (ttsRewardObject != null) {
                ttsRewardInfo = new TtsRewardInfo();
                ttsRewardInfo.title = ttsRewardObject.optString("title");
                ttsRewardInfo.noTimeTitle = ttsRewardObject.optString("notime_title");
                ttsRewardInfo.content = ttsRewardObject.optString("content");
                ttsRewardInfo.noVipBtn = ttsRewardObject.optString("no_vip_btn");
                ttsRewardInfo.vipBtn = ttsRewardObject.optString("vip_btn");
                ttsRewardObject.optString("close_btn");
                ttsRewardObject.optString("no_materiel_toast");
                ttsRewardInfo.repopupSoundTip = ttsRewardObject.optString("repopup_sound_tip");
                ttsRewardObject.optString("vip_schema");

                // reward_num is in seconds: "30" becomes 30000 ms for both the per-book
                // TtsJiliStore entry and rewardDuration. If it does not parse, neither is updated
                // and rewardNum keeps its default.
                try {
                    ttsRewardInfo.rewardNum = Long.parseLong(ttsRewardObject.optString("reward_num"));
                    // The listening time a reward video grants, in ms, which the play check asks for.
                    TtsJiliStore.get(String.valueOf(gid)).rewardTime = ttsRewardInfo.rewardNum * 1000L;
                    ttsRewardInfo.rewardDuration = ttsRewardInfo.rewardNum * 1000L;
                } catch (Exception e) {
                    NovelLogger.logException(e);
                }
                try {
                    // A missing or non-numeric retry_num is logged and leaves retryNum unchanged.
                    String strNum = ttsRewardObject.optString("retry_num");
                    ttsRewardInfo.retryNum = Integer.parseInt(strNum);
                    Integer.parseInt(strNum);
                } catch (Exception e) {
                    NovelLogger.logException(e);
                }
            }
            Map<String, TtsRewardInfo> map = TtsRewardCache.cache;
            // The entry for this chapter is written even when the reply had no tts_reward_info, so
            // a null value replaces any earlier info for the same cid.
            if (map != null && !TextUtils.isEmpty(coverUrl)) {
                map.put(coverUrl, ttsRewardInfo);
            }

            JSONObject ttsMultiRolesObject = chapterJson.optJSONObject("tts_multiroles_info");
            String multiroleCacheKey = chapterInfo.getCoverUrl();
            TtsMultiRolesInfo multiRolesInfo = null;
            if (ttsMultiRolesObject != null) {
                multiRolesInfo = new TtsMultiRolesInfo();
                // Only the exact string "1" enables multi-role info. Any other value, or a missing
                // key, stores null for the chapter below.
                boolean supportMulti = "1".equals(ttsMultiRolesObject.optString("support_multiroles"));
                if (supportMulti) {
                    multiRolesInfo.supportMultiroles = supportMulti;
                    JSONObject objInner = ttsMultiRolesObject.optJSONObject("rewardad_vip_popup");
                    if (objInner != null) {
                        multiRolesInfo.rewardTitle =
                                objInner.optString("title");
                        multiRolesInfo.rewardDesc =
                                objInner.optString("desc");
                        multiRolesInfo.rewardBtn =
                                objInner.optString("reward_btn");
                        multiRolesInfo.rewardVipBtn =
                                objInner.optString("vip_btn");
                    }
                    objInner = ttsMultiRolesObject.optJSONObject("vip_popup");
                    if (objInner != null) {
                        multiRolesInfo.vipTitle =
                                objInner.optString("title");
                        multiRolesInfo.vipDesc =
                                objInner.optString("desc");
                        multiRolesInfo.vipBtn =
                                objInner.optString("vip_btn");
                    }
                    ttsMultiRolesObject.optString("vip_schema");
                    // free_num and reward_num are each persisted only when they parse as a long,
                    // and a failure in one does not stop the other.
                    try {
                        multiRolesInfo.freeTotalLeftTime =
                                Long.parseLong(
                                        ttsMultiRolesObject.optString("free_num"));
                        PreferenceStore.getStore("NOVEL_SP_READER")
                                .putLong("key_tts_multi_free_total_left_time",
                                        multiRolesInfo.freeTotalLeftTime);
                    } catch (Exception e) {
                        NovelLogger.logException(e);
                    }
                    try {
                        multiRolesInfo.rewardTotalLeftTime =
                                Long.parseLong(
                                        ttsMultiRolesObject.optString("reward_num"));
                        PreferenceStore.getStore("NOVEL_SP_READER")
                                .putLong("key_tts_multi_reward_total_" +
                                                "left_time",
                                        multiRolesInfo.rewardTotalLeftTime);
                    } catch (Exception e) {
                        NovelLogger.logException(e);
                    }
                    try {
                        String strNum =
                                ttsMultiRolesObject.optString("retry_num");
                        multiRolesInfo.retryNum =
                                Integer.parseInt(strNum);
                        Integer.parseInt(strNum);
                    } catch (Exception e) {
                        NovelLogger.logException(e);
                    }
                } else {
                    multiRolesInfo = null;
                }
            }
            Map<String, TtsMultiRolesInfo> map2 = TtsMultiRolesCache.cache;
            // As with the reward cache, null is stored when the chapter has no multi-role support.
            if (map2 != null && !TextUtils.isEmpty(multiroleCacheKey)) {
                map2.put(multiroleCacheKey, multiRolesInfo);
            }

            String rewardThanks = chapterJson.optString("reward_thanks");
            if (!TextUtils.isEmpty(rewardThanks)) {
                // The thanks text is saved under a key suffixed with the catalog timestamp and
                // padded with nine spaces on each side.
                PreferenceStore.getStore("NOVEL_SP_READER").
                        putString(StringUtils.newBuilder("key_gift_reward_thanks_content")
                                        .append(NovelUtility.getCatalogTimestamp()).toString(),
                                "         " + rewardThanks + "         ");
            }
            try {
                // Each flag is true only when the value is exactly 1; a missing key gives 0 and so
                // false.
                PreferenceStore.getStore("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_ONLINE",
                        1 == chapterJson.optInt("bullet_screen_is_open"));
                PreferenceStore.getStore("NOVEL_SP_HUDONG").putBoolean("KEY_COMMENT_ONLINE",
                        1 == chapterJson.optInt("comment_is_open"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject memberinfo = chapterJson.optJSONObject("membershipInfo");
            if (memberinfo != null) {
                // Updates the shared MembershipManager.info in place; isVip and curVipSource
                // become 0 when absent.
                MembershipInfo membershipInfo = MembershipManager.info;
                membershipInfo.isVip = memberinfo.optInt("isVip");
                membershipInfo.curVipSource = memberinfo.optInt("curVipSource");
            }

            JSONObject ttsinfo = chapterJson.optJSONObject("tts_info");
            if (ttsinfo != null) {
                String isForbid = ttsinfo.optString("is_forbid");
                String forbidText = ttsinfo.optString("text");
                if (!TextUtils.isEmpty(novelId)) {
                    String bookData = "";
                    // Reads the stored per-book JSON, adds or updates this book's entry with the
                    // TTS forbid values and writes the whole object back. An empty store starts a
                    // new object.
                    SharedPreferences bookDataPrefs =
                            PreferenceStore.getStore("NOVEL_SP_BOOK_DATA").sharedPreferences;
                    if (bookDataPrefs != null) {
                        bookData = bookDataPrefs.getString("key_book_data", "");
                    }
                    JSONObject objOutter = null;
                    try {
                        JSONObject bookJson;
                        if (!TextUtils.isEmpty(bookData)) {
                            // If the stored text is not valid JSON, the outer catch skips the
                            // write, so the stored data stays as it was.
                            bookJson = new JSONObject(bookData);
                            objOutter = bookJson;
                        }
                        if (objOutter == null) {
                            objOutter = new JSONObject();
                        }
                        bookJson = objOutter.optJSONObject(novelId);
                        try {
                            if (bookJson == null) {
                                bookJson = new JSONObject();
                            }
                            if (!TextUtils.isEmpty(novelId)) {
                                bookJson.put("gid", novelId);
                            }
                            // Empty forbid values leave any earlier stored value for that key in
                            // place.
                            if (!TextUtils.isEmpty(isForbid)) {
                                bookJson.put("is_forbid_tts", isForbid);
                            }
                            if (!TextUtils.isEmpty(forbidText)) {
                                bookJson.put("forbid_tts_text", forbidText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        objOutter.put(novelId, bookJson);
                        PreferenceStore.getStore("NOVEL_SP_BOOK_DATA").putString("key_book_data", objOutter.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Pay card data comes from a separate "novel"/"chapter" request in the same response. It
        // is used only for forward reads and only when that request returned data.
        if (forward) {
            chapterRequest = response.findRequest("novel", "chapter");
            if (chapterRequest != null) {
                dataList = chapterRequest.dataList;
                if ((dataList != null) && (dataList.size() > 0))
                    chapterInfo.setPayInfo(CardList.fromJson((JSONObject) dataList.get(0)));
            }
        }
        return chapterInfo;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList postData = new ArrayList(1);
        JSONObject param = new JSONObject();
        try {
            param.put("gid", gid);
            param.put("ctsrc", ctsrc);
            // A null cid is sent as an empty string.
            param.put("cid", cid == null ? "" : this.cid);
            param.put("dir", forward ? "1" : "0");
            if (fromAction != null) {
                param.put("fromaction", fromAction);
            }
            if (readMode >= 0) {
                param.put("readmode", readMode);
            }
            if (!TextUtils.isEmpty(autoBuy)) {
                param.put("autobuy", autoBuy);
            }
            if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
                param.put("trace_log", NovelUtility.getBookKey());
            }
            PayController payController = PayController.getInstance();
            String cidKey = this.cid;
            ContentValues needBuyInfo = payController.params;
            // Sends the Integer stored for this cid in PayController.params, or 0 when there are
            // no params or no entry for it; a stored 1 is sent as 1.
            param.put("need_buy_info", needBuyInfo != null && needBuyInfo.get(cidKey) != null
                    ? ((Integer) payController.params.get(cidKey)).intValue() : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG)
            StringUtils.logJson(param, StringUtils.newBuilder("post data: "), "NovelChapterTask");
        String str = param.toString();
        postData.add(new NameValuePair("data", str));
        return postData;
    }

    @Override
    public ResponseParser<ChapterInfo> getParser() {
        return this;
    }

    /**
     * Registers under the "content" action and NetMode.CONTENT; the optional fields keep their
     * defaults until set.
     */
    public ChapterContentTask(long gid, String ctsrc, String cid,
                              boolean forward) {
        super("content", NetMode.CONTENT);
        this.gid = gid;
        this.cid = cid;
        this.ctsrc = ctsrc;
        this.forward = forward;
    }
}
