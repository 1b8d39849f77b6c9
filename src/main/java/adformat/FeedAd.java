/*
 * Holds one feed ad item, normally filled in by FeedAdLoader through setAdData, and builds its
 * view on request. render() creates and renders a FeedAdView only on the first call, handing it
 * this ad through a WeakReference together with the current data and listener; getAdView() returns
 * that view afterwards. Unlike ExpressFeedAd, render() fires no callback itself.
 */
package adformat;

import adcommon.AdError2;
import adcommon.DownloadListener;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.FeedAdView;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告
 * 使用：创建对象、render()，返回adView
 */
public class FeedAd extends AdRequest {

    /**
     * 广告资源字段
     */
    public AdItem adData;
    public FeedAdListener listener;
    public DownloadListener downloadListener;

    public FeedAdView adView;

    public FeedAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    /**
     * @param activity
     * @param placementId
     * @param appPkgName
     */
    public FeedAd(Activity activity, String placementId, String appPkgName) {
        super(activity, placementId, appPkgName);
    }

    @Override
    public void onAdLoaded(List<AdItem> ads) {

    }

    @Override
    public void onAdError(AdError2 error) {

    }

    /**
     * 返回广告View，未渲染时为null
     */
    public View getAdView() {
        // Null before render(), and possibly null afterwards if the view yields none.
        return adView != null ? adView.getView() : null;
    }

    /**
     * 渲染广告，调用getAdView()前调用
     */
    public void render() {
        if (adView == null) {
            // Data and listener are read here once, so set both before the first render(); later
            // calls skip creation and rendering entirely.
            adView = new FeedAdView(adData, handler, new WeakReference<FeedAd>(this), listener);
            adView.render(getActivity());
        }
    }

    /**
     * 以下为设置方法
     **/

    public void setAdData(AdItem adData) {
        this.adData = adData;
    }

    public void setListener(FeedAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }


}
