package ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import net.TaskCallback;

/**
 * Fills an ad cache from a banner reply ({"ads": [...]}, one object per ad, its class chosen by
 * "style"). Unless preloadOnly, the first ad is then handed to the callback (removed from the
 * cache); an empty or failed reply tells the callback the load failed.
 */
public class CacheFillCallback implements TaskCallback<JSONObject> {
    public final AdCache cache;
    public final AdCallback callback;
    public final boolean preloadOnly;

    public CacheFillCallback(AdCache cache, AdCallback callback, boolean preloadOnly) {
        this.cache = cache;
        this.callback = callback;
        this.preloadOnly = preloadOnly;
    }

    @Override
    public void onSuccess(JSONObject result) {
        List<AdItem> ads = parseAds(result);
        cache.fill(ads);
        if (preloadOnly) {
            return;
        }
        AdItem first = null;
        synchronized (cache) {
            if (cache.cachedAds != null && !cache.cachedAds.isEmpty()) {
                first = cache.cachedAds.remove(0);
            }
        }
        if (callback == null) {
            return;
        }
        if (first != null) {
            callback.onAdLoaded(first);
        } else {
            callback.onLoadFailed();
        }
    }

    @Override
    public void onFailure() {
        if (!preloadOnly && callback != null) {
            callback.onLoadFailed();
        }
    }

    public static List<AdItem> parseAds(JSONObject result) {
        List<AdItem> ads = new ArrayList<>();
        JSONArray array = result == null ? null : result.optJSONArray("ads");
        if (array == null) {
            return ads;
        }
        for (int i = 0; i < array.length(); i++) {
            AdItem ad = parseAd(array.optJSONObject(i));
            if (ad != null) {
                ads.add(ad);
            }
        }
        return ads;
    }

    public static AdItem parseAd(JSONObject json) {
        if (json == null) {
            return null;
        }
        String style = json.optString("style");
        AdItem ad;
        if ("banner_baidu".equals(style)) {
            ad = new BaiduBannerAd();
        } else if ("banner_pic".equals(style)) {
            ad = new PicBannerAd();
        } else if ("banner_pic_text".equals(style)) {
            TextPicBannerAd textPic = new TextPicBannerAd();
            textPic.text = json.optString("text");
            ad = textPic;
        } else if ("afd".equals(style)) {
            ad = parseAfd(json);
        } else {
            ad = new AdItem();
        }
        ad.style = style;
        ad.category = json.optString("category");
        ad.skipReminder = json.optBoolean("skip_reminder");
        ad.adSeconds = json.optLong("ad_time");
        ad.reminderSeconds = json.optLong("reminder_time");
        ad.defaultSeconds = json.optLong("default_time");
        ad.reportId = json.optString("report_id");
        ad.imageUrl = json.optString("image");
        return ad;
    }

    static AfdAd parseAfd(JSONObject json) {
        AfdAd ad = new AfdAd();
        ad.template = json.optString("template");
        ad.adId = json.optString("ad_id");
        ad.requestId = json.optString("request_id");
        ad.title = json.optString("title");
        ad.text = json.optString("text");
        ad.desc = json.optString("desc");
        ad.iconUrl = json.optString("icon");
        ad.clickUrl = json.optString("click_url");
        ad.deepLink = json.optString("deeplink");
        ad.showReportUrls = strings(json.optJSONArray("show_urls"));
        ad.clickReportUrls = strings(json.optJSONArray("click_urls"));
        JSONObject download = json.optJSONObject("download");
        if (download != null) {
            ad.downloadConfig = new AfdAd.DownloadConfig();
            ad.downloadConfig.downloadKey = download.optString("download_key");
            ad.downloadConfig.packageName = download.optString("package_name");
            ad.downloadConfig.downloadUrl = download.optString("download_url");
        }
        JSONObject video = json.optJSONObject("video");
        if (video != null) {
            ad.video = new AfdAd.Video();
            ad.video.coverUrl = video.optString("cover");
            ad.video.playUrl = video.optString("play_url");
        }
        return ad;
    }

    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String s = array.optString(i);
                if (s != null && s.length() > 0) {
                    list.add(s);
                }
            }
        }
        return list;
    }
}
