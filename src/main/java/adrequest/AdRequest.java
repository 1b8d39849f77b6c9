package adrequest;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdItem;
import ad.AdListParser;
import adcommon.AdError2;
import ads.network.ApiUrls;
import ads.network.HttpRequestBuilder;
import sjm.xuitls.ex.HttpException;

/**
 * Base of every ad format: asks the ad server for the ads of one placement and hands the parsed
 * items to onAdLoaded, or the failure to onAdError.
 */
public abstract class AdRequest implements HttpRequestBuilder.ResultListener {

    public static final int ERROR_NO_AD = 90001;
    public static final int ERROR_NETWORK = 90002;

    public WeakReference<Activity> handler;
    public String placementId;
    public String appPkgName;
    public String requestTag;
    public String adFormatName;
    public String dspId;
    public String tradeId;
    public int adCount = 1;

    public AdRequest(Activity activity, String placementId) {
        this(activity, placementId, activity != null ? activity.getPackageName() : null);
    }

    public AdRequest(Activity activity, String placementId, String appPkgName) {
        this.handler = new WeakReference<>(activity);
        this.placementId = placementId;
        this.appPkgName = appPkgName;
    }

    public abstract void onAdLoaded(List<AdItem> ads);

    public abstract void onAdError(AdError2 error);

    public Activity getActivity() {
        return handler != null ? handler.get() : null;
    }

    public void setAdCount(int count) {
        this.adCount = count;
    }

    public void load() {
        load(new HashMap<String, String>());
    }

    public void load(Map<String, String> extra) {
        if (requestTag == null) {
            requestTag = adFormatName;
        }
        Map<String, String> params = new HashMap<>(extra);
        params.put("placement_id", placementId);
        params.put("ad_type", String.valueOf(adFormatName));
        if (appPkgName != null) {
            params.put("app_pkg", appPkgName);
        }
        if (!params.containsKey("ad_count")) {
            params.put("ad_count", String.valueOf(Math.max(1, adCount)));
        }
        new HttpRequestBuilder(this).get(ApiUrls.getAdsUrl(), params);
    }

    @Override
    public void onSuccess2(int errno, String errmsg, JSONObject jObject, String tag) {
        if (errno != 0 || jObject == null) {
            onAdError(new AdError2(errno != 0 ? errno : ERROR_NO_AD, TextUtils.isEmpty(errmsg) ? "no ad" : errmsg));
            return;
        }
        List<AdItem> ads = AdListParser.parseAds(this, jObject, placementId, requestTag);
        if (ads.isEmpty()) {
            onAdError(new AdError2(ERROR_NO_AD, "no ad"));
            return;
        }
        dspId = ads.get(0).sjmadId;
        onAdLoaded(ads);
    }

    @Override
    public void onError(HttpException ex, String stag) {
        onAdError(new AdError2(ex != null ? ex.getCode() : ERROR_NETWORK, stag));
    }
}
