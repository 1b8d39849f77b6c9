/*
 * Builds an ad model from a server JSON object whose "info" array carries the ad; only its first
 * entry is read. That entry fills flat string fields, a Gson-mapped app info and operate block, an
 * image list and content info, and is then handed to parseEncourage, which parses it a second time
 * as a reward-video item tagged with the isForce flag. Callers read that item through
 * getValidEncourage, which returns it only when it has a playable video URL. An exception while
 * parsing is logged and leaves the later fields at their defaults.
 */
package app.chapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import market.AppInfo;
import com.google.gson.annotations.SerializedName;
import novel.ui.NovelLogger;
import json.JsonUtils;

public class AdInfo {
    public OperateInfo operateInfo;
    public app.ad.command.AdCommand command;
    /** One object per tracker, holding show_url and click_url. */
    public JSONArray trackUrls;
    public String layout;
    public int videoScreen;
    public AdItem adItem;
    public app.ad.feed.FeedAd.Bundle bundle;
    public String brandName;
    public String description;
    public String text;
    public String appName;
    public String packageName;
    /** The extra parameters of the ad entity this was built from. */
    public String extraParam;
    public int noAds;
    public int count;
    public String style;
    public int prefetchUpload;
    public String lpRealUrl;
    public String title;
    public String name;
    public String userImg;
    public String jumpUrl;
    public String downloadUrl;
    public String apkName;
    public String tplName;
    public AppInfo appInfo;
    /**
     * Set by parseEncourage and null when parsing failed; getValidEncourage returns it only when
     * it carries a video URL.
     */
    public AdItem encourage;
    public String deeplinkCmd;
    public JSONObject content;
    /**
     * True only when isForce equals 1; parseEncourage copies it onto the encourage item's enabled
     * flag.
     */
    public boolean force;
    public JSONArray monitorUrl;
    public String chargeUrl;
    /**
     * Starts empty and is filled in array order from the first info entry's images.
     */
    public List<String> images = new ArrayList<>();
    @SerializedName("operate")
    public OperateInfo operate;
    public AdResponse.ContentInfo contentInfo;
    /** Read by the inner-ad views; set by code, not parsed here. */
    public String desc;
    public String iconUrl;
    public adbuild.AdExtra extra;
    public DownloadExtra downloadExtra;

    /** The download part of an inner ad: the app's token. */
    public static class DownloadExtra {
        public AppInfo appInfo;

        public static class AppInfo {
            public String token;
        }
    }

    public AdInfo(JSONObject adInfo) {
        // A null argument leaves every field at its default, as the no-arg constructor does.
        if (adInfo == null) {
            return;
        }

        try {
            force = adInfo.optInt("isForce") == 1;
            JSONArray array = adInfo.optJSONArray("info");
            // Only index 0 is read; an empty or missing info array skips straight to isNoAds.
            if (array != null && array.length() > 0) {

                JSONObject info = array.optJSONObject(0);
                this.style = info.optString("style");
                this.prefetchUpload = info.optInt("prefetch_upload");
                this.lpRealUrl = info.optString("lp_real_url");
                this.title = info.optString("title");
                String desc = info.optString("desc");
                this.name = info.optString("name");
                this.userImg = info.optString("user_img");
                this.jumpUrl = info.optString("jumpurl");
                this.downloadUrl = info.optString("download_url");
                String appName = info.optString("app_name");
                this.apkName = info.optString("apk_name");
                this.tplName = info.optString("tpl_name");
                JSONObject appInfo = info.optJSONObject("app_info");
                if (this.appInfo == null && appInfo != null) {
                    JsonUtils jsonUtils = new JsonUtils();
                    AppInfo parsedAppInfo = null;
                    if (!TextUtils.isEmpty(appInfo.toString())) {
                        try {
                            parsedAppInfo = jsonUtils.fromJson(appInfo.toString(), AppInfo.class);
                        } catch (Exception e) {
                            // a malformed app_info leaves the field empty
                        }
                    }
                    this.appInfo = parsedAppInfo;
                }
                JSONArray images = info.optJSONArray("images");
                // operate is read as a string, so a nested object arrives as its JSON text, which
                // Gson then maps onto OperateInfo.
                operate = new JsonUtils().fromJson(info.optString("operate"), OperateInfo.class);

                if (images != null && images.length() > 0) {
                    for (int j = 0; j < images.length(); j++) {
                        // Each entry must be a string; any other value throws ClassCastException,
                        // which the outer catch logs, leaving chargeUrl, content, encourage and
                        // the later fields unset.
                        String url = (String) images.get(j);
                        this.images.add(url);
                    }
                }
                this.chargeUrl = info.optString("charge_url");
                this.monitorUrl = info.optJSONArray("monitor_url");
                this.content = info.optJSONObject("content");
                if (this.content != null) {
                    this.contentInfo = new AdResponse.ContentInfo(this.content);
                }
                this.deeplinkCmd = info.optString("deeplink_cmd");

                // Passes the info entry, not the root object, so the reward item is built from the
                // same fields read above.
                parseEncourage(info, this.force);
            }

            // Read last, so an exception anywhere in the info block leaves noAds at 0.
            this.noAds = adInfo.optInt("isNoAds", 0);
        } catch (Exception ex) {
            NovelLogger.logException(ex);
        }
    }

    /**
     * Maps the whole response onto an AdItem with Gson, then sets count from prefetch_upload and
     * extra from lp_real_url, and builds appStats from encourage_info when present. encourage is
     * replaced on every call: a null response, failed serialisation or a Gson failure sets it to
     * null, and enabled is set only when an item was produced.
     */
    public final void parseEncourage(JSONObject response, boolean enabled) {
        AdItem videoReward = null;
        if (response != null) {
            String adResult = null;
            JSONObject encourageInfoJson = null;
            try {
                adResult = response.toString();
                encourageInfoJson = response.optJSONObject("encourage_info");
            } catch (OutOfMemoryError e) {
                // a response too large to serialise is left unparsed
            }
            if (!TextUtils.isEmpty(adResult)) {
                JsonUtils jsonUtils = new JsonUtils();
                try {
                    videoReward = jsonUtils.fromJson(adResult, AdItem.class);
                    // An exception from here on is caught below, but the already parsed item is
                    // kept, so encourage may lack these values.
                    videoReward.count = response.optInt("prefetch_upload");
                    videoReward.extra = response.optString("lp_real_url");
                    if (encourageInfoJson != null) {
                        videoReward.appStats = new AdItem.AppStats(encourageInfoJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        encourage = videoReward;
        if (encourage != null) {
            encourage.enabled = enabled;
        }
    }

    /**
     * Treat null as no playable reward video: encourage is returned only when it has videoInfo
     * with a non-empty videoUrl.
     */
    public AdItem getValidEncourage() {
        if (encourage == null || encourage.videoInfo == null
                || TextUtils.isEmpty(encourage.videoInfo.videoUrl)) {
            return null;
        }

        return encourage;
    }

    public AdInfo() {

    }

    public AdResponse.ContentInfo getContentInfo() {
        return contentInfo;
    }

    /**
     * Gson-mapped from the info entry's operate object: a type, description text, app info and a
     * button with text and cmd. command has no SerializedName and is matched by its field name.
     */
    public static class OperateInfo {
        public app.ad.command.AdCommand command;
        @SerializedName("type")
        public String type;

        @SerializedName("desc")
        public OperateText desc;
        @SerializedName("app_info")
        public AppInfo appInfo;
        @SerializedName("button")
        public OperateButton button;

        public static class OperateText {
            @SerializedName("text")
            public String text;
        }

        public static class OperateButton {
            @SerializedName("text")
            public String text;
            @SerializedName("cmd")
            public String cmd;
        }
    }
}
