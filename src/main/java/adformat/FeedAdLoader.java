/*
 * Requests one or more feed ads and wraps each returned item as its own FeedAd. The constructor
 * passes maxAdCount to setAdCount, while loadAds(count) also sends count as the ad_count
 * parameter. On success every item becomes a FeedAd carrying this loader's activity, placement ID,
 * request tag and download listener, and the list goes to the load listener; the caller then sets
 * listeners and calls render() on each.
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
 * 信息流广告-请求对象，支持客户端单次请求拉取1条或多条信息流广告素材，用于构建FeedAd对象
 * 此模式下返回的FeedAd对象需要自行调用render()方法进行渲染
 */
public class FeedAdLoader extends AdRequest {

    public DownloadListener downloadListener;
    public FeedAdLoadListener listener;

    public FeedAdLoader(Activity activity, String placementId, String appPkgName, FeedAdLoadListener listener,
                        int maxAdCount) {
        super(activity, placementId, appPkgName);
        adFormatName = "Feed";
        this.listener = listener;
        // Stored through setAdCount, apart from the per-call ad_count parameter that loadAds
        // sends.
        setAdCount(maxAdCount);
    }

    /**
     * 批量广告请求
     *
     * @param count 请求信息流广告数量
     */
    public void loadAds(int count) {
        HashMap<String, String> params = new HashMap<>();
        // For example loadAds(2) sends ad_count '2'.
        params.put("ad_count", String.valueOf(count));
        load(params);
    }

    /**
     * 将返回的多条广告数据封装成多个 FeedAd
     */
    @Override
    public void onAdLoaded(List<AdItem> ads) {
        List<FeedAd> feedAds = new ArrayList<>();
        for (AdItem adData : ads) {
            // The request tag goes in the appPkgName position of the FeedAd constructor.
            FeedAd feedAd = new FeedAd(getActivity(), placementId, requestTag);
            feedAd.setAdData(adData);
            // Read at wrap time; changing the loader's download listener later leaves existing
            // FeedAds unchanged.
            feedAd.setDownloadListener(downloadListener);
            feedAds.add(feedAd);
        }
        // Fires with an empty list when no items came back; without a listener the wrapped ads are
        // lost.
        if (listener != null) {
            listener.onAdsLoaded(feedAds);
        }
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    /**
     * 以下为设置方法
     **/

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    //---------------------------------------------------信息流广告加载监听接口------------------------------------------------

    public interface FeedAdLoadListener {
        /**
         * 请求广告成功
         *
         * @param ads
         */
        void onAdsLoaded(List<FeedAd> ads);

        void onAdFailed(AdError2 errMsg);
    }

}
