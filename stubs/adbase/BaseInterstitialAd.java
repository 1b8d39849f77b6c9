// Stand-in for the SJM ad SDK's interstitial adapter base: listener forwarding and show checks.
package adbase;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

public abstract class BaseInterstitialAd extends SjmAdapterBase {
    public final SjmInterstitialAdListener listener;
    public float chapterName;
    public int layoutHelper;

    public BaseInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void onResume(Activity activity) {
    }

    public void loadAd() {
        load();
    }

    public void load() {
    }

    public void showAd() {
        show();
    }

    public void show() {
    }

    public void onShowAd(Activity activity) {
    }

    public void onShowError() {
        onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "ad not loaded"));
    }

    public void onAdClose() {
        onSjmAdClosed();
    }

    public void onSjmAdLoaded() {
        if (listener != null) listener.onSjmAdLoaded();
    }

    public void onSjmAdError(SjmAdError error) {
        if (listener != null) listener.onSjmAdError(error);
    }

    public void onSjmAdShow() {
        if (listener != null) listener.onSjmAdShow();
    }

    public void onSjmAdClicked() {
        if (listener != null) listener.onSjmAdClicked();
    }

    public void onSjmAdClosed() {
        if (listener != null) listener.onSjmAdClosed();
    }

    public void notifyAdClosed() {
        onSjmAdClosed();
    }

    public void notifyNotLoaded() {
        onShowError();
    }

    public void notifyAdNotLoaded() {
        onShowError();
    }

    public void notifyAlreadyShown() {
        onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "ad already shown"));
    }

    public void notifyAdAlreadyShown() {
        notifyAlreadyShown();
    }
}
