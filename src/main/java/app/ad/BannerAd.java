/*
 * Turns a native ad from AdEngineHandle into a banner. The constructor builds and configures the
 * loader. onAdLoaded stores the ShuNativeAd and, unless isLayoutHelper is set, inflates a poster
 * view into autoScrollMenu. Clicks, exposure and bidding results go to the ShuNativeAd, while
 * load, show, close and error events go to the base class's onSjm* callbacks. fontMenu and
 * mTitleLite, filled from config and from the ad price, back both eCPM methods. hideBanner uses
 * the views that showBanner creates, so showBanner must run first.
 */
package app.ad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.config.AdError;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import adbase.BaseBannerAd;
import adlistener.AdComponent;
import ad.sdk.AdEngineHandle;
import shunative.ShuNativeAd;
import sjm.xuitls.x;

public class BannerAd extends BaseBannerAd implements AdComponent {

    public AdEngineHandle adLoader;
    public ShuNativeAd adInfo;

    public BannerAd(Activity activity, String adID, SjmBannerAdListener callback) {
        super(activity, adID, callback);
        // The loader is built with this object as its AdComponent, whose onAdLoaded and onAdFailed
        // overrides below take the results.
        if (adLoader == null) {
            adLoader = new AdEngineHandle(getActivity(), adID, this);
        }
        adLoader.setOption("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adLoader.setOption("debug_mode", Boolean.TRUE);
        adLoader.setOption("bid_floor", 0.01d);
    }

    /**
     * Same setup as the first constructor, plus a template container passed to the base class;
     * option changes must be made in both bodies.
     */
    public BannerAd(Activity activity, String adID, SjmBannerAdListener callback, ViewGroup mTemplateContainer) {
        super(activity, adID, callback, mTemplateContainer);
        if (adLoader == null) {
            adLoader = new AdEngineHandle(getActivity(), adID, this);
        }
        adLoader.setOption("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adLoader.setOption("debug_mode", Boolean.TRUE);
        adLoader.setOption("bid_floor", 0.01d);
    }


    /**
     * These AdComponent callbacks are left empty; exposure is reported from showBanner instead.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAdExposure() {

    }


    /**
     * The loader hands back an Object, which is cast to ShuNativeAd; any other type throws
     * ClassCastException.
     */
    @Override
    public void onAdLoaded(Object nativeAdInfo) {
        handleAdLoaded((ShuNativeAd) nativeAdInfo);
    }

    /**
     * adInfo is set before onSjmAdLoaded, so code that reads the price or renders during that call
     * finds the ad; with isLayoutHelper true, drawing waits for a later renderAd call.
     */
    public void handleAdLoaded(ShuNativeAd nativeAdInfo){
        adInfo = nativeAdInfo;
        onSjmAdLoaded();
        if (!isLayoutHelper) {
            renderAd();
        }
    }

    @Override
    public void renderAd() {
        showBanner(autoScrollMenu);
    }

    /**
     * The SDK's error code and description are copied unchanged into an SjmAdError.
     */
    @Override
    public void onAdFailed(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorDescription()));
    }

    /**
     * Base cleanup runs first, then the container is emptied and the loader destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearContainer();
        adLoader.destroy();
    }

    /**
     * Set by each showBanner call and read by hideBanner; these stay null until the first
     * showBanner.
     */
    public SjmNativeAdContainer adContainer;
    public ImageView posterView;
    public ImageView closeButton;

    /**
     * Needs a non-null adInfo, since binding, clicks and reporting all read it. The image loads
     * asynchronously through x.image(), but exposure and onSjmAdShow are reported as soon as the
     * view is added, not when the image arrives.
     */
    public final void showBanner(ViewGroup autoScrollMenu) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_express_view, null);

        adContainer = view.findViewById(R.id.sjm_nativeAdContainer);
        posterView = view.findViewById(R.id.sjm_img_poster);
        closeButton = view.findViewById(R.id.sjm_close_iv);

        adContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        // A poster click lets the ad handle the click and then reports it.
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adInfo.handleClick(v);
                adInfo.reportClick();
            }
        });
        // Close goes through the static dismissBanner, which hides the views and fires
        // onSjmAdClosed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBanner(BannerAd.this);
            }
        });

        x.image().bind(posterView, adInfo.getImageUrl());
        // Emptying the container first keeps only one banner in it at a time.
        autoScrollMenu.removeAllViews();
        autoScrollMenu.addView(view);

        adInfo.reportExposure(posterView);
        onSjmAdShow();
    }

    /**
     * Each call hides the three views, empties autoScrollMenu if it has children and fires
     * onSjmAdClosed, even when the banner was already hidden.
     */
    public final void hideBanner(){
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        if(autoScrollMenu.getChildCount()>0){
            autoScrollMenu.removeAllViews();
        }
        onSjmAdClosed();
    }

    public static void dismissBanner(BannerAd self) {
        self.hideBanner();
    }

    /**
     * Empties the container only when both autoScrollMenu and adLoader exist.
     */
    public final void clearContainer() {
        if (autoScrollMenu != null && adLoader != null) {
            autoScrollMenu.removeAllViews();
        }
    }


    /**
     * "sharing" becomes mTitleLite (default 0.8) and "price" becomes fontMenu (default 400). A
     * non-numeric "sharing" makes parseFloat throw; that is caught, so mTitleLite keeps its
     * earlier value.
     */
    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try {
            mTitleLite = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            fontMenu = (config.optInt("price", 400));
        } catch (Throwable ignored) {
        }
    }

    /**
     * With an ad, the price times 100 is truncated and stored, e.g. 1.234 → 123.4 → 123. Storing
     * it means later calls without an ad still return it. With no ad, the config value is returned
     * (400 by default).
     */
    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.getRealEcpm()=" + adInfo.getPrice() * 100.0);
                fontMenu = (int) (adInfo.getPrice() * 100.0);
                return fontMenu;
            }
        } catch (Throwable ignored) {
            Log.d("test", "adInfo.getRealEcpm().e=" + ignored.getMessage());
        }
        return fontMenu;
    }

    /**
     * The value is refreshed from the price as in getRealEcpm and then scaled by mTitleLite, e.g.
     * 123 × 0.8 = 98.4 → 98. With no ad and default config, 400 × 0.8 gives 320.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.geteCPM()=" + adInfo.getPrice() * 100.0);
                fontMenu = (int) (adInfo.getPrice() * 100.0);
            }
        } catch (Throwable ignored) {
        }
        return (int) (fontMenu * mTitleLite);
    }

    /**
     * A win is forwarded only when an ad has loaded.
     */
    @Override
    public void onBiddingWin() {
        if (adInfo != null) {
            adInfo.reportWin();
        }
    }

    @Override
    public void setContainer(ViewGroup value) {
        super.setContainer(value);
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }

    @Override
    public void onBiddingLoss(int status, int code, String simpleMessage) {
        // status 0 is reported as "no data", anything else with the loss code
        if (adInfo != null) {
            // For example, status 0 gives reportLoss(105, "no data"), and status 2 with code 7
            // gives reportLoss(101, "7").
            adInfo.reportLoss(status == 0 ? 105 : 101, status == 0 ? "no data" : code + "");
        }
    }
}
