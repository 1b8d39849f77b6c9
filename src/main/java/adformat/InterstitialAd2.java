/*
 * Loads one interstitial ad and shows it through an InterstitialAdView. A successful load builds
 * and renders the view from the first item and then reports onAdReady; request errors go to
 * onAdFailed. show and showAd open it as a dialog in an activity, present calls prepare with the
 * request's own activity, and release frees the view; each of these does nothing until a load has
 * succeeded.
 */
package adformat;

import adcommon.AdError2;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.InterstitialAdView;

import android.app.Activity;

import java.util.List;

/**
 * 插页广告
 */
public class InterstitialAd2 extends AdRequest {

    public InterstitialAdListener listener;
    public InterstitialAdView interstitialAd;

    public InterstitialAd2(Activity activity, InterstitialAdListener listener, String placementId, String appPkgName) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "Interstitial";
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<AdItem> ads) {
        // An empty item list would throw IndexOutOfBoundsException before any callback.
        interstitialAd = new InterstitialAdView(ads.get(0), handler, listener);
        interstitialAd.render(getActivity());
        // Ready is reported only after render has returned.
        notifyReady();
    }

    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }


    public void release() {
        if (interstitialAd != null) {
            interstitialAd.release();
        }
    }

    /**
     * 通知广告准备好
     */
    public void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        showAd(getActivity());
    }

    // -----------------------------------------------------------

    /**
     * 展示广告（弹窗）
     *
     * @param act
     */
    public void showAd(Activity act) {
        if (interstitialAd != null) {
            interstitialAd.showDialog(act);
        }
    }

    /**
     * 在getActivity()内展示广告
     */
    public void present() {
        if (interstitialAd != null) {
            interstitialAd.prepare(getActivity());
        }
    }

    // -----------------------------------------------------------

    /**
     * 重新加载
     */
    public void reload() {
        // A later success builds a fresh view and replaces the previous one.
        load();
    }

}
