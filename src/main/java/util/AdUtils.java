package util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.chapter.AdResponse;
import reward.RewardAd2;

/**
 * Ad helpers: unit conversion for ad views, checks on ads and their links, and the app-download
 * data an ad's download button is bound to (an instance: the app's info and the ad's id).
 */
public class AdUtils {
    private static final String TAG = "AdUtils";

    /** The downloadable app of the ad: its app info, or its download key. */
    public final Object appInfo;
    public final String adId;

    public AdUtils(Object appInfo, String adId) {
        this.appInfo = appInfo;
        this.adId = adId;
    }

    public boolean hasAppInfo() {
        if (appInfo instanceof String) {
            return !TextUtils.isEmpty((String) appInfo);
        }
        return appInfo != null;
    }

    public static int pxToDp(Context context, float px) {
        if (context == null) {
            return (int) px;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * An empty URL has nothing to check; any other must be an http or https link with a host.
     */
    public static boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    public static void onInvalidAd(RewardAd2 ad) {
        Log.w(TAG, "invalid reward ad dropped: id=" + (ad == null ? null : ad.id)
                + " landingUrl=" + (ad == null ? null : ad.landingUrl));
    }

    /**
     * A parsed ad can be queued only when it parsed and has something to show.
     */
    public static boolean isAdUsable(AdResponse ad) {
        return ad != null && ad.isValid() && ad.hasAd();
    }

    /**
     * An ad's app can be downloaded only when its download config names the download.
     */
    public static boolean canDownload(String downloadKey) {
        return !TextUtils.isEmpty(downloadKey);
    }
}
