/*
 * Holds one ad entry as plain fields, most of them mapped by Gson from JSON keys through
 * @SerializedName. Unannotated fields are matched by Gson under their own names. Nested holders
 * carry the operate action, the app statistics and the video banner. AppStats alone is parsed by
 * hand from a JSONObject.
 */
package app.chapter;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import market.AppInfo;
import novel.ui.NovelLogger;
import com.google.gson.annotations.SerializedName;

public class AdItem {
    public String brandName;
    public String appName;
    public String packageName;
    public VideoBanner videoBanner;
    public int playMode;
    public String targetUrl;
    public String videoExtra;
    public app.ad.command.AdCommand command;
    @SerializedName("style")
    public String style;
    public int adType;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;
    @SerializedName("picurl_list")
    public List<String> picUrlList;
    @SerializedName("name")
    public String name;
    @SerializedName("video_duration")
    public long videoDuration;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("apk_name")
    public String apkName;
    @SerializedName("app_info")
    public AppInfo appInfo;
    /**
     * The videoBanner field above is matched under its own name, while this field reads the
     * "videoInfo" key; both share the VideoBanner shape.
     */
    @SerializedName("videoInfo")
    public VideoBanner videoInfo;
    @SerializedName("video_cmd")
    public String videoCmd;
    @SerializedName("operate")
    public AdOperate operate;

    /**
     * Not annotated, so Gson fills it only if the JSON has a "displayed" key; otherwise it stays
     * false.
     */
    public boolean displayed;

    public AppStats appStats;
    /** The response's prefetch_upload value; set by code. */
    public int count;
    /** The slot's count copied onto a video reward item; set by code. */
    public int level;
    /** Whether the reward ad may be offered; set by code. */
    public boolean enabled;
    public int position;
    public String extra;
    /** The ad's parsed info; null when the item carries none. */
    public AdInfo adData;

    /**
     * The action attached to an ad. It holds a description, a command and a target URL, plus the
     * Gson-mapped type, description text, app info, doc id and button.
     */
    public static class AdOperate {
        public String description;
        public app.ad.command.AdCommand command;
        public Target target;

        /** Where the ad leads. */
        public static class Target {
            public String url;
        }
        @SerializedName("type")
        public String type;

        @SerializedName("desc")
        public OperateDesc desc;

        @SerializedName("app_info")
        public AppInfo appInfo;

        @SerializedName("doc_id")
        public String docId;

        @SerializedName("button")
        public OperateButton button;

        /**
         * Wraps the operate description text, which arrives as its own JSON object rather than a
         * plain string.
         */
        public static class OperateDesc {
            @SerializedName("text")
            public String text;
        }

        /**
         * A button's label together with its cmd string.
         */
        public static class OperateButton {
            @SerializedName("text")
            public String text;

            @SerializedName("cmd")
            public String cmd;
        }
    }

    /**
     * App statistics read by hand from a JSONObject; the no-argument constructor leaves the object
     * empty.
     */
    public static class AppStats {

        public AppStats(){
        }

        /**
         * A null object returns at once. Any exception is logged through NovelLogger instead of
         * thrown, for example a score text that Float.valueOf cannot parse.
         */
        public AppStats(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            try {
                jsonObject.optInt("downloads");
                jsonObject.optInt("comments");
                String scoreStr = jsonObject.optString("score");
                // An empty score or the text "null" in any case falls back to optInt, which gives
                // 0 for such values. Any other text is parsed as a float; for example, "4.5"
                // yields 4.5f.
                if (TextUtils.isEmpty(scoreStr) || scoreStr.toLowerCase().equals("null")) {
                    jsonObject.optInt("score");
                } else {
                    Float.valueOf(jsonObject.optString("score"));
                }
            } catch (Exception e) {
                NovelLogger.log(e);
            }
        }
    }
    /**
     * Video and banner display data. Sizes are numbers, while duration and videoTime are kept as
     * text.
     */
    public static class VideoBanner {
        public String description;
        public String iconUrl;
        public String buttonText;
        public String coverUrl;
        public int width;
        public int height;
        public String duration;
        public long size;
        public String resolution;
        public String endTitle;
        public String endDescription;
        public String endButtonText;
        @SerializedName("bannerTitle")
        public String bannerTitle;
        @SerializedName("bannerButtonText")
        public String bannerButtonText;
        @SerializedName("bannerButtonScheme")
        public String bannerButtonScheme;
        @SerializedName("bannerLawContent")
        public String bannerLawContent;
        @SerializedName("bannerShareUrl")
        public String bannerShareUrl;
        @SerializedName("bannerBrandName")
        public String bannerBrandName;
        @SerializedName("bannerIcon")
        public String bannerIcon;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("videoTime")
        public String videoTime;
        @SerializedName("posterImage")
        public String posterImage;
        @SerializedName("extraInfo")
        public String extraInfo;
        @SerializedName("appName")
        public String appName;
        @SerializedName("appStoreId")
        public String appStoreId;
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("type")
        public String type;
        @SerializedName("pageUrl")
        public String pageUrl;
        @SerializedName("vid")
        public String vid;
        @SerializedName("title")
        public String title;
        @SerializedName("cpv_url")
        public String cpvUrl;
    }
}
