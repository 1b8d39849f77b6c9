/*
 * Builds the "bookfree" request for one book id and parses its reply. getParams sends one "data"
 * parameter holding a JSON object with the id and, if present, a trace key. parse reads the
 * "novel" object in two stages. First it decides which bottom banner or activity the reader shows.
 * Then it fills a BookFreeInfo from the optional sections and saves ad and TTS flags to
 * preferences. It returns null when the response, its JSON or the "novel" object is missing.
 */
package app.novel.shelf;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.chapter.EntryConfig;
import app.novel.offline.NovelUtility;
import app.novel.offline.VideoFreeChecker;
import app.novel.reader.ActManager;
import app.novel.reader.BottomBarView;
import app.novel.reader.NovelNewActManager;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import novel.ad.VelroRaRepository;
import novel.ad.ReaderLoadParams;
import prefs.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookFreeRequest extends BaseAdapterHolder<BookFreeInfo> implements ResponseParser {

    public String gid;

    public BookFreeRequest(String gid) {
        super("bookfree", NetMode.NOVEL_SERVER);

        this.gid = gid;
    }

    @Override
    public ResponseParser<BookFreeInfo> getParser() {
        // The request acts as its own parser, so parse below handles the replies to this request.
        return this;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Capacity 1 because the whole payload travels in a single "data" pair.
        List list = new ArrayList(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            // trace_log is added only when the current book key is non-empty.
            if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
                json.put("trace_log", NovelUtility.getBookKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new NameValuePair("data", data));
        return list;
    }

    @Override
    public Object parse(NetResponse resp, NetRequest request) {
        if (null != resp) {
            JSONObject json = resp.json;
            if (null != json) {
                JSONObject data = json.optJSONObject("novel");
                if (null != data) {
                    JSONObject cpBannerJS = data.optJSONObject("cpbanner");

                    // Records whether a banner took the bottom bar; the cp banner is tried first,
                    // and the video banner only when the cp banner did not show.
                    boolean showCpBanner = false;
                    if (null != cpBannerJS) {
                        String docJsStr = cpBannerJS.optString("banner_doc");
                        String androidCmd = cpBannerJS.optString("androidcmd");
                        showCpBanner = BottomBarView.getInstance().showYunying(docJsStr, androidCmd);
                    }
                    JSONObject videoBannerJS = data.optJSONObject("videoadfree");
                    // The free check for the current chapter id is taken before refresh() runs, so
                    // this reply is judged on the checker's earlier state.
                    boolean tableShowFree = VideoFreeChecker.getInstance().canShowFree(
                            NovelUtility.getCurrentCid());
                    VideoFreeChecker.getInstance().refresh();
                    // The video banner needs all three: no cp banner shown, a "videoadfree"
                    // section, and the free check passing.
                    if (!showCpBanner && null != videoBannerJS && tableShowFree) {
                        String videoDoc = videoBannerJS.optString("video_banner_doc");
                        String videoAndroidCmd = videoBannerJS.optString("video_androidcmd");
                        showCpBanner = BottomBarView.getInstance().showYunying(videoDoc, videoAndroidCmd);
                    }
                    if (!showCpBanner) {
                        BottomBarView.getInstance().show(0, false, "");
                    }

                    // The new-activity manager is disabled exactly when a banner showed, and only
                    // parses acts otherwise; the "readerBottom" acts are always parsed, with the
                    // banner flag passed along.
                    NovelNewActManager.getInstance().setDisabled(showCpBanner);
                    if (!showCpBanner) {
                        NovelNewActManager.getInstance().parseAct(data);
                    }
                    ActManager.getInstance().parseActs(
                            data.optJSONArray("readerBottom"), showCpBanner);

                    JSONObject bookFreeJS = data.optJSONObject("bookfree");
                    JSONObject seven7DaysFreeJS = data.optJSONObject("7daysfree");
                    JSONObject guestFreeJS = data.optJSONObject("guest1dayfree");
                    JSONObject membershipJS = data.optJSONObject("membership");
                    JSONObject membershipPlusJS = data.optJSONObject("membershipplus");
                    // A fresh info per reply; each section below is optional, and a missing one
                    // leaves its fields at false, 0 or null.
                    BookFreeInfo info = new BookFreeInfo();
                    // Any exception while filling is logged and the info is still returned with
                    // the fields set up to that point.
                    try {
                        if (null != bookFreeJS) {
                            info.isFreeForNow = bookFreeJS.optBoolean("is_free_for_now");
                            info.freeEndTime = bookFreeJS.optString("end_time");
                        }

                        if (null != seven7DaysFreeJS) {
                            info.in7DaysFree = seven7DaysFreeJS.optBoolean("in_7days_free");
                            info.sevenDaysToast = seven7DaysFreeJS.optString("toast");
                            seven7DaysFreeJS.optString("doc");
                            // Seconds; BookFreeCallback compares it with the current time in
                            // seconds.
                            info.sevenDaysEndTime = seven7DaysFreeJS.optLong("seven_days_end_time");
                            info.sevenDaysTxtProfix = seven7DaysFreeJS.optString("txt_profix");
                        }

                        if (null != guestFreeJS) {
                            info.isGot = guestFreeJS.optBoolean("is_got");
                            // Seconds; converted to milliseconds later, in BookFreeCallback.
                            info.giftEndTime = guestFreeJS.optLong("end_time");
                            info.giftTitle = guestFreeJS.optString("title");
                            info.giftImgUrl = guestFreeJS.optString("img_url");
                            info.giftSubTitle = guestFreeJS.optString("sub_title");
                            info.giftDesc = guestFreeJS.optString("desc");
                            info.giftButtonDoc = guestFreeJS.optString("button_doc");
                        }

                        // Any "cpbanner" section, whether or not it was shown, installs a new
                        // ReaderLoadParams listener on VelroRaRepository.
                        if (null != cpBannerJS) {
                            VelroRaRepository.instance.setListener(new ReaderLoadParams("", ""));
                        }

                        if (null != membershipJS) {
                            MembershipInfo membershipInfo = new MembershipInfo();
                            membershipInfo.toast = membershipJS.optString("toast");
                            membershipInfo.txtProfix = membershipJS.optString("txt_profix");
                            membershipInfo.endTime = membershipJS.optLong("end_time");
                            membershipJS.optBoolean("isvip");
                            info.membership = membershipInfo;
                        }

                        // When bookData exists, its boolean overwrites the parsed entry's enabled
                        // flag; if EntryConfig.parse returns null, noAdAuth is set to null.
                        JSONObject noAdAuthJS = data.optJSONObject("noadauth");
                        if (null != noAdAuthJS) {
                            EntryConfig entryConfig = EntryConfig.parse(noAdAuthJS);
                            if (null != entryConfig) {
                                JSONObject bookDataJS = data.optJSONObject("bookData");
                                if (null != bookDataJS) {
                                    boolean isYuewen = bookDataJS.optBoolean("is_yuewen");
                                    entryConfig.enabled = isYuewen;
                                }
                            }
                            info.noAdAuth = entryConfig;
                        }

                        // A missing "hasChapterEndAd" reads as 0, so the chapter-end ad flag is
                        // saved as false; only the value 1 saves true.
                        PreferenceStore.get("NOVEL_SP_READER")
                                .putBoolean("key_can_show_chapter_end_ad", data.optInt("hasChapterEndAd") == 1);

                        // Here the default is 1, so a missing "hasBarAdBanner" saves true; e.g. 0
                        // saves false, absent saves true.
                        PreferenceStore.get("NOVEL_SP_READER")
                                .putBoolean("key_can_show_legal_banner_ad", data.optInt("hasBarAdBanner", 1) == 1);

                        // The speaker list is saved only when cloud TTS is on and "speakers" is an
                        // array; otherwise the stored config is left as it was.
                        if (data.optInt("cloud_tts_on") != 0) {
                            JSONArray speakersArr = data.optJSONArray("speakers");
                            if (null != speakersArr) {
                                String arrJsonString = speakersArr.toString();
                                PreferenceStore.get("NOVEL_SP_TTS")
                                        .putString("key_legal_reader_tts_config", arrJsonString);
                            }
                        }

                        if (null != membershipPlusJS) {
                            VipInfo vipInfo = new VipInfo();

                            // Only the exact string "1" means VIP; a JSON number 1 also reads as
                            // "1", but "true" or "2" give false.
                            String isVip = membershipPlusJS.optString("isVip");
                            if ("1".equals(isVip)) {
                                vipInfo.isVip = true;
                            } else {
                                vipInfo.isVip = false;
                            }
                            vipInfo.vipEndTime = membershipPlusJS.optInt("vipEndTime");
                            vipInfo.remainTime = membershipPlusJS.optInt("remainTime");
                            membershipPlusJS.optString("cmd");
                            vipInfo.lastVipEndTime = membershipPlusJS.optLong("lastVipEndTime");
                            info.membershipPlus = vipInfo;
                        }

                        // Falls back to an empty string when the key is absent.
                        String rewardSchema = data.optString("giftreward_schema");
                        info.giftRewardSchema = rewardSchema;
                    } catch (Exception ex) {
                        Log.e("parse book free error", ex.getMessage());
                    }
                    return info;
                }
            }
        }
        return null;
    }
}
