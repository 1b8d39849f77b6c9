/*
 * Requests one or more native ads and wraps each returned item as a NativeAd2. loadAds(count)
 * sends the count as ad_count; on success each item gets a NativeAd2 with this loader's activity,
 * placement ID, request tag and download listener, and the list goes to onNativeAdLoaded. Unlike
 * FeedAdLoader, the constructor sets no ad count. Callers set a listener on each NativeAd2 and
 * call renderInto.
 */
package adformat;

import adcommon.AdError2;
import adcommon.DownloadListener;

import ad.AdItem;

import adrequest.AdRequest;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 静态页（native）广告，支持客户端单次请求拉取1条或多条广告素材，用于构建NativeAd2对象
 */
public class NativeAdLoader extends AdRequest {

    public DownloadListener downloadListener;
    public NativeAdLoadListener listener;

    public NativeAdLoader(Activity activity, String placementId, String appPkgName, NativeAdLoadListener listener) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "Native";
        this.listener = listener;
    }

    /**
     * 将返回的多条广告数据封装成多个 NativeAd2
     */
    @Override
    public void onAdLoaded(List<AdItem> ads) {
        List<NativeAd2> feedAds = new ArrayList<>();
        for (AdItem adData : ads) {
            // The request tag is passed in the appPkgName position.
            NativeAd2 feedAd = new NativeAd2(getActivity(), placementId, requestTag);
            feedAd.setAdData(adData);
            // Passed at wrap time; later setDownloadListener calls do not reach these ads.
            feedAd.setDownloadListener(downloadListener);
            feedAds.add(feedAd);
        }
        if (listener != null) {
            listener.onNativeAdLoaded(feedAds);
        }
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    public void loadAds(int count) {
        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns 4 into '4', the same result as String.valueOf in the other
        // loaders.
        params.put("ad_count", "" + count);
        load(params);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    //---------------------------------------------------静态广告加载监听接口------------------------------------------------
    public interface NativeAdLoadListener {

        void onAdFailed(AdError2 errMsg);

        void onNativeAdLoaded(List<NativeAd2> ads);
    }

}
