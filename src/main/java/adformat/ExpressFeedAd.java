/*
 * Holds one video feed ad item, normally supplied by ExpressFeedAdLoader through setAdData, and
 * turns it into a view on demand. render() creates a FeedVideoAdView the first time, renders it on
 * every call and reports success to the listener; getAdView() then exposes the rendered view. The
 * view holds this ad only through a WeakReference.
 */
package adformat;

import adcommon.AdError2;
import adcommon.DownloadListener;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.FeedVideoAdView;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告（视频类）
 * 使用：创建对象、render()，返回adView
 */
public class ExpressFeedAd extends AdRequest {

    /**
     * 广告资源字段
     */
    public AdItem adData;
    public ExpressFeedAdListener listener;
    public DownloadListener downloadListener;

    public FeedVideoAdView adView;

    public ExpressFeedAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    /**
     * @param activity
     * @param placementId
     * @param appPkgName
     */
    public ExpressFeedAd(Activity activity, String placementId, String appPkgName) {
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
        // Null until render() has created the view; after that it is whatever the view returns,
        // which may still be null.
        return adView != null ? adView.getView() : null;
    }

    /**
     * 渲染广告，调用getAdView()前调用
     */
    public void render() {
        if (adView == null) {
            // Built once, with the adData and listener current at this moment; later setter calls
            // do not rebuild it.
            adView = new FeedVideoAdView(adData, handler, new WeakReference<ExpressFeedAd>(this), listener);
        }
        if (adView != null){
            // Unlike FeedAd.render, rendering repeats on every call, so each call can fire
            // onRenderSuccess again.
            adView.render(getActivity());
            if (adView.getView() != null){
                if (listener != null){
                    // Width and height are reported as 0 here, not measured.
                    listener.onRenderSuccess(adView.getView(),0,0); // 渲染成功的回调
                }
            }
        }
    }

    /**
     * 以下为设置方法
     **/

    public void setAdData(AdItem adData) {
        // Set this before the first render(), since the view receives the data only when it is
        // created.
        this.adData = adData;
    }

    public void setListener(ExpressFeedAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }


}
