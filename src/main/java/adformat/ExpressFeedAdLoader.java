/*
 * Requests several video feed ads at once and wraps each returned item as its own ExpressFeedAd.
 * loadAds(count) sends the count as a request parameter; when AdRequest delivers the items, each
 * gets an ExpressFeedAd with this loader's activity, placement ID, request tag and download
 * listener, and the whole list goes to the load listener. The wrapped ads have no listener and are
 * not rendered, so the caller sets a listener and calls render() on each.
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
 * 信息流广告（视频类）-请求对象，支持客户端单次请求拉取1条或多条广告素材，用于构建ExpressFeedAd对象
 * 此模式下返回的ExpressFeedAd对象需要自行调用render()方法进行渲染
 */
public class ExpressFeedAdLoader extends AdRequest {

    public DownloadListener downloadListener;
    public ExpressFeedAdLoadListener listener;

    public ExpressFeedAdLoader(Activity activity, String placementId, String appPkgName, ExpressFeedAdLoadListener listener) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "ExpressFullVideoFeed";
        this.listener = listener;
    }

    /**
     * 批量广告请求
     *
     * @param count 请求信息流广告数量
     */
    public void loadAds(int count) {
        HashMap<String, String> params = new HashMap<>();
        // For example loadAds(3) sends ad_count '3'; the value is not checked, so 0 or a negative
        // count is sent as is.
        params.put("ad_count", String.valueOf(count));
        load(params);
    }

    /**
     * 将返回的多条广告数据封装成多个 ExpressFeedAd
     */
    @Override
    public void onAdLoaded(List<AdItem> ads) {
        List<ExpressFeedAd> feedAds = new ArrayList<>();
        for (AdItem adData : ads) {
            // The request tag, not an app package name, is passed in the appPkgName position.
            ExpressFeedAd feedAd = new ExpressFeedAd(getActivity(), placementId, requestTag);
            feedAd.setAdData(adData);
            // The download listener is read now; setting a new one afterwards does not reach ads
            // already built.
            feedAd.setDownloadListener(downloadListener);
            feedAds.add(feedAd);
        }
        // An empty item list still produces a call with an empty list; with no listener the
        // wrapped ads are dropped.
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

    public interface ExpressFeedAdLoadListener {
        /**
         * 请求广告成功
         *
         * @param ads
         */
        void onAdsLoaded(List<ExpressFeedAd> ads);

        void onAdFailed(AdError2 errMsg);
    }

}
