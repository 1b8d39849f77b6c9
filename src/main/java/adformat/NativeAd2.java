/*
 * Holds one native ad item, usually set by NativeAdLoader, and renders it into a container the
 * caller supplies. renderInto stores the container and calls render, which creates a CustomAdView
 * with this ad through a WeakReference, gives it the container and renders it. Without a container
 * render reports error 10001 to the listener instead. The getters read straight from the ad item,
 * and getAdView returns the rendered view.
 */
package adformat;

import adcommon.AdError2;
import adcommon.DownloadListener;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.BaseAdView;
import ad.view.CustomAdView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 静态页（native）广告
 * 使用：创建对象、renderInto(container)，返回adView
 */
public class NativeAd2 extends AdRequest {
    public String title;
    public String description;

    public String iconUrl;
    public NativeAdListener listener;
    public DownloadListener downloadListener;
    public String callToAction;
    public String imageUrl;
    public CustomAdView adView;

    public AdItem adData;

    /**
     * @param activity
     * @param placementId
     */
    public NativeAd2(Activity activity, String placementId) {
        super(activity, placementId);
    }

    /**
     * @param activity
     * @param placementId
     * @param appPkgName
     */
    public NativeAd2(Activity activity, String placementId, String appPkgName) {
        super(activity, placementId, appPkgName);
    }

    /**
     * 返回广告View，未渲染时为null
     */
    public View getAdView() {
        // Reads the field once into a local so the null check and the call use the same object.
        BaseAdView adView = this.adView;
        return adView != null ? adView.getView() : null;
    }

    @Override
    public void onAdLoaded(List<AdItem> ads) {

    }

    @Override
    public void onAdError(AdError2 error) {

    }

    public ViewGroup container;

    /**
     * 渲染广告，调用getAdView()前调用
     */
    public void render() {
        // Render happens only once; a failed attempt drops adView, so a later call with a
        // container renders.
        if (adView == null) {
            // The view is stored in the field before the container check, so the failure branch
            // below has to clear it again.
            CustomAdView customAdView = adView = new CustomAdView(adData, handler, new WeakReference<NativeAd2>(this), listener);
            ViewGroup container = this.container;
            if (container == null) {
                // The listener is called without a null check, so it must be set before render()
                // runs without a container.
                listener.onAdFailed(this, new AdError2(10001, "容器不可见"));
                adView = null;
            } else {
                customAdView.setContainer(container);
                adView.render(getActivity());
            }
        }
    }

    /**
     * 设置容器，转为渲染方法
     *
     * @param container
     */
    public void renderInto(ViewGroup container) {
        // If a view already exists, the new container is only stored: render() skips creation, so
        // the container is not handed to that view.
        this.container = container;
        render();
    }

    /**
     * 获取必要字段
     */
    public String getTitle() {
        // These getters read adData directly, so they throw if no data was set.
        return adData.title;
    }

    public String getDescription() {
        return adData.desc;
    }

    public String getImageUrl() {
        return adData.imageUrl;
    }

    public String getIconUrl() {
        return adData.logo;
    }

    public String getCallToAction() {
        // Returns the same title field as getTitle.
        return adData.title;
    }

    public void setAdData(AdItem adData) {
        // Set before rendering; the view receives adData only when it is created.
        this.adData = adData;
    }


    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

}
