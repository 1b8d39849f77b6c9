package adformat;

import adcommon.AdError2;

import ad.AdItem;

import adrequest.AdRequest;

import ad.view.BannerAdView;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

/**
 * Banner 广告
 */
public class BannerAd extends AdRequest {

    public BannerAdView bannerView;

    public BannerAdListener listener;

    public ViewGroup container;

    /**
     * Leaves the container null and passes 0 as the close-button visibility.
     */
    public BannerAd(Activity activity, String placementId, String appPkgName, BannerAdListener listener) {
        this(activity, placementId, appPkgName, listener, null, 0);
    }

    /**
     * 创建广告
     *
     * @param activity
     * @param placementId
     * @param appPkgName
     * @param listener
     * @param container
     * @param closeBtnVisibility
     */
    public BannerAd(Activity activity, String placementId, String appPkgName, BannerAdListener listener,
                    ViewGroup container, int closeBtnVisibility) {
        super(activity, placementId, appPkgName);
        this.adFormatName = "Banner";
        this.listener = listener;
        this.container = container;
        // A banner shows only the first loaded item, so one ad is requested.
        setAdCount(1);
    }

    /**
     * banner请求广告
     */
    public void reload() {
        load();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded(List<AdItem> ads) {
        // Only the first item is used, so an empty list throws.
        bannerView = new BannerAdView(ads.get(0), handler, listener);
        bannerView.render(getActivity());
        // Ready is reported before the container is attached; a listener that needs the attached
        // view sees it only after this returns.
        notifyAdReady();

        bannerView.showInContainer(container);
    }

    @Override
    public void onAdError(AdError2 error) {
        // Failures are dropped when no listener is set.
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    public void notifyAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

}
