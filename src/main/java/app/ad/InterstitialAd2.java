/*
 * Presents a native ad from AdEngineHandle as an interstitial inside a SjmCommonDialog. Loading
 * only stores the ShuNativeAd and calls onSjmAdLoaded. showAd then inflates a feed-style layout,
 * fills in the title and text, and opens the dialog only after the main image has loaded,
 * reporting exposure at that point. The close and click handlers, the static report* helpers and
 * the bidding methods send events to the base class's onSjm* callbacks or to the ShuNativeAd.
 * layoutHelper and chapterName, taken from config and from the ad price, back both eCPM methods.
 * Because onShowAd reads adInfo, showAd must follow a successful load.
 */
package app.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shu.priory.config.AdError;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import org.json.JSONObject;

import adbase.BaseInterstitialAd;
import adlistener.AdComponent;
import ad.sdk.AdEngineHandle;
import shunative.ShuNativeAd;
import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

public class InterstitialAd2 extends BaseInterstitialAd implements AdComponent {
    public static final String TAG = "b";
    public AdEngineHandle adLoader;
    public ShuNativeAd adInfo;
    public boolean adShown;
    /**
     * Inflated again by each onShowAd call; it becomes the dialog's content.
     */
    public View adView;
    /**
     * Created in the image-success callback and set back to null by the close button; null before
     * the first successful show.
     */
    public SjmCommonDialog dialog;

    /**
     * The loader is built with this object as its AdComponent, then given the device id, debug
     * mode and a 0.01 bid floor.
     */
    public InterstitialAd2(Activity activity, String adID, SjmInterstitialAdListener callback) {
        super(activity, adID, callback);
        if (adLoader == null) {
            adLoader = new AdEngineHandle(getActivity(), adID, this);
        }
        adLoader.setOption("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adLoader.setOption("debug_mode", Boolean.TRUE);
        adLoader.setOption("bid_floor", 0.01d);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdLoaded(Object object) {
        // Any object that is not a ShuNativeAd throws ClassCastException here.
        handleAdLoaded((ShuNativeAd) object);
    }

    /**
     * Unlike the banner, loading never renders anything; display waits for showAd.
     */
    public void handleAdLoaded(ShuNativeAd object){
        adInfo = object;
        onSjmAdLoaded();
    }

    /**
     * Only adLoader is checked, not adInfo. With a loader present, display goes to onShowAd on the
     * base activity; otherwise onShowError reports the failure.
     */
    @Override
    public void showAd() {
        if (adLoader != null) {
            onShowAd(getActivity());
        } else {
            onShowError();
        }
    }

    @Override
    public void onAdFailed(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorDescription()));
    }

    /**
     * Clears adShown and destroys the loader; the base onDestroy is not called here.
     */
    @Override
    public void onDestroy() {
        adShown = false;
        adLoader.destroy();
    }

    @Override
    public void onShowAd(Activity activity) {
        Log.d("test", "onShowAd");
        // Inflated with no parent and attachToRoot false, because the dialog created later wraps
        // this view.
        adView = LayoutInflater.from(activity).inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView titleView = adView.findViewById(R.id.sjm_native_title);
        TextView textView = adView.findViewById(R.id.sjm_native_text);
        ImageView logoView = adView.findViewById(R.id.sjm_native_baidulogo);
        ImageView mainImageView = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.sjm_button_close);
        FrameLayout clickArea = adView.findViewById(R.id.sjm_bd_fl);
        // The close button is only on screen once the dialog shows adView, so dialog is set when
        // this runs. It is nulled so the next show builds a fresh one.
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                        dialog = null;
                        onAdClose();
                    }
                });
        titleView.setText(adInfo.getTitle());
        textView.setText(adInfo.getDescription());

        // A null or empty image URL reports error 10500 and returns before binding, so no dialog
        // appears and the click listener is never attached.
        if(TextUtils.isEmpty(adInfo.getImageUrl())){
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        Log.d("test", "nativeExpressAD.getImageUrl()=" + adInfo.getImageUrl() + ",,adInfo.getTitle()=" + adInfo.getTitle());
        // the dialog is only shown once the main image has loaded
        x.image().bind(mainImageView, adInfo.getImageUrl(), new Callback.CommonCallback() {
            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            // Each success builds a new dialog around adView and shows it. Exposure is then
            // reported against mainImageView, and onSjmAdShow fires through reportShown.
            @Override
            public void onSuccess(Object object) {
                Drawable d = (Drawable)object;
                dialog = new SjmCommonDialog(activityOf(InterstitialAd2.this), adView);
                dialog.show();
                adInfo.reportExposure(mainImageView);
                reportShown(InterstitialAd2.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reportError(InterstitialAd2.this, new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onFinished() {

            }
        });
        // A click fires onSjmAdClicked first, then lets the ad handle the click and report it.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClicked(InterstitialAd2.this);
                adInfo.handleClick(v);
                adInfo.reportClick();
            }
        });
    }

    /**
     * Each static helper forwards to the matching onSjm* callback on the given instance, which the
     * anonymous listeners pass in.
     */
    public static void reportError(InterstitialAd2 self, SjmAdError error) {
        self.onSjmAdError(error);
    }

    public static void reportShown(InterstitialAd2 self) {
        self.onSjmAdShow();
    }

    public static void reportClicked(InterstitialAd2 self) {
        self.onSjmAdClicked();
    }

    @Override
    public void onBiddingLoss(int status, int code, String simpleMessage) {
        // status 0 is reported as "no data", anything else with the loss code
        if (adInfo != null) {
            // For example, status 0 gives reportLoss(105, "no data"), and status 3 with code 12
            // gives reportLoss(101, "12").
            adInfo.reportLoss(status == 0 ? 105 : 101, status == 0 ? "no data" : code + "");
        }
    }

    /**
     * "sharing" becomes chapterName (default 0.8) and "price" becomes layoutHelper (default 400).
     * A non-numeric "sharing" throws inside the try, so chapterName keeps its earlier value.
     */
    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try {
            chapterName = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            layoutHelper = (config.optInt("price", 400));
        } catch (Throwable ignored) {
        }
    }

    /**
     * With an ad, the price times 100 is truncated and stored, e.g. 2.5 → 250, so later calls
     * without an ad still return it. Otherwise the config value is returned.
     */
    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.getRealEcpm()=" + adInfo.getPrice() * 100.0);
                layoutHelper = (int) (adInfo.getPrice() * 100.0);
                return layoutHelper;
            }
        } catch (Throwable ignored) {
            Log.d("test", "adInfo.getRealEcpm().e=" + ignored.getMessage());
        }
        return layoutHelper;
    }

    /**
     * Refreshes layoutHelper as getRealEcpm does, then scales it by chapterName, e.g. 250 × 0.8 =
     * 200.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.geteCPM()=" + adInfo.getPrice() * 100.0);
                layoutHelper = (int) (adInfo.getPrice() * 100.0);
            }
        } catch (Throwable ignored) {
        }
        return (int) (layoutHelper * chapterName);
    }

    @Override
    public void onBiddingWin() {
        if (adInfo != null) {
            adInfo.reportWin();
        }
    }


    /**
     * Gives the anonymous image callback the base activity that the dialog is built on.
     */
    public static Activity activityOf(InterstitialAd2 self) {
        return self.getActivity();
    }
}
