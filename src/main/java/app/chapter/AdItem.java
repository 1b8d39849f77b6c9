package app.chapter;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import market.AppInfo;
import novel.ui.NovelLogger;
import shared.shared.json.serialization.annotations.naming.JsonName;

/**
 * Plain data holder for one ad entry; fields tagged with JsonName are filled by the
 * annotation-driven JSON mapper, and untagged ones are set by code.
 */
public class AdItem {
    @JsonName("style")
    public String style;
    /**
     * Carries no JsonName tag, so it stays 0 unless assigned after parsing.
     */
    public int adType;
    @JsonName("title")
    public String title;
    @JsonName("desc")
    public String desc;
    @JsonName("user_img")
    public String userImg;
    @JsonName("deeplink_cmd")
    public String deeplinkCmd;
    @JsonName("picurl_list")
    public List<String> picUrlList;
    @JsonName("name")
    public String name;
    @JsonName("video_duration")
    public long videoDuration;
    @JsonName("download_url")
    public String downloadUrl;
    @JsonName("doc_id")
    public String docId;
    @JsonName("apk_name")
    public String apkName;
    @JsonName("app_info")
    public AppInfo appInfo;
    @JsonName("videoInfo")
    public VideoBanner videoInfo;
    @JsonName("video_cmd")
    public String videoCmd;
    @JsonName("operate")
    public AdOperate operate;

    /**
     * Not read from JSON; starts false and is set by callers.
     */
    public boolean displayed;

    /**
     * Not mapped from JSON; stays null unless assigned, and its constructor parses into nothing.
     */
    public AppStats appStats;
    public int position;
    public String extra;

    /**
     * Nested "operate" block, mapped by the same JsonName keys as its parent.
     */
    public static class AdOperate {
        @JsonName("type")
        public String type;

        @JsonName("desc")
        public OperateDesc desc;

        @JsonName("app_info")
        public AppInfo appInfo;

        @JsonName("doc_id")
        public String docId;

        @JsonName("button")
        public OperateButton button;

        public static class OperateDesc {
            @JsonName("text")
            public String text;
        }

        public static class OperateButton {
            @JsonName("text")
            public String text;

            @JsonName("cmd")
            public String cmd;
        }
    }

    public static class AppStats {

        public AppStats(){
        }

        /**
         * Reads "downloads", "comments" and "score" but stores none of them, so the object ends up
         * the same as with the no-arg constructor; a null input returns at once.
         */
        public AppStats(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            try {
                jsonObject.optInt("downloads");
                jsonObject.optInt("comments");
                String scoreStr = jsonObject.optString("score");
                // A score missing, empty or the literal text "null" in any case is read as an int;
                // anything else goes through Float.valueOf.
                if (TextUtils.isEmpty(scoreStr) || scoreStr.toLowerCase().equals("null")) {
                    jsonObject.optInt("score");
                } else {
                    // A non-numeric score such as "abc" throws NumberFormatException here, which
                    // the catch below logs instead of rethrowing.
                    Float.valueOf(jsonObject.optString("score"));
                }
            } catch (Exception e) {
                NovelLogger.log(e);
            }
        }
    }
    /**
     * Video banner block under the "videoInfo" key; note its keys are camelCase, unlike the
     * snake_case keys of the outer item.
     */
    public static class VideoBanner {
        @JsonName("bannerTitle")
        public String bannerTitle;
        @JsonName("bannerButtonText")
        public String bannerButtonText;
        @JsonName("bannerButtonScheme")
        public String bannerButtonScheme;
        @JsonName("bannerLawContent")
        public String bannerLawContent;
        @JsonName("bannerShareUrl")
        public String bannerShareUrl;
        @JsonName("bannerBrandName")
        public String bannerBrandName;
        @JsonName("bannerIcon")
        public String bannerIcon;
        @JsonName("videoUrl")
        public String videoUrl;
        @JsonName("videoTime")
        public String videoTime;
        @JsonName("posterImage")
        public String posterImage;
        @JsonName("extraInfo")
        public String extraInfo;
        @JsonName("appName")
        public String appName;
        @JsonName("appStoreId")
        public String appStoreId;
        @JsonName("packageName")
        public String packageName;
        @JsonName("type")
        public String type;
        @JsonName("pageUrl")
        public String pageUrl;
        @JsonName("vid")
        public String vid;
        @JsonName("title")
        public String title;
        @JsonName("cpv_url")
        public String cpvUrl;
    }
}
