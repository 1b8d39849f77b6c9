/*
 * Loads one interstitial ad for a numeric position id and shows it at most once per load. The SDK
 * returns the ad through onLoadedObject, which stores it and reports it loaded; showAd then
 * registers this object for click, close and show events. The shown flag is cleared by each
 * loadAd, and onResume calls showAd, so resuming shows a ready ad or reports why it cannot.
 */
package ad.klevin.adapter;

import android.app.Activity;

import adbase.BaseInterstitialAd;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

public class InterstitialAdAdapter extends BaseInterstitialAd implements InterstitialAd.InterstitialAdListener, InterstitialAd.InterstitialAdLoadListener {
    public static final String TAG = InterstitialAdAdapter.class.getSimpleName();
    public InterstitialAd ad;
    public boolean shown;
    public InterstitialAdRequest.Builder requestBuilder;

    public InterstitialAdAdapter(Activity activity, String str, SjmInterstitialAdListener sjmInterstitialAdListener) {
        super(activity, str, sjmInterstitialAdListener);
        this.requestBuilder = new InterstitialAdRequest.Builder();
        this.requestBuilder.setAdCount(1).setPosId(Long.parseLong(str));
    }

    @Override
    public void onResume(Activity activity) {
        showAd();
    }

    @Override
    public void loadAd() {
        InterstitialAd.load(this.requestBuilder.build(), this);
        // Cleared right after the request is sent, whatever its outcome, so the next valid ad can
        // be shown.
        this.shown = false;
    }

    @Override
    public void showAd() {
        // No ad or an invalid one reports not-loaded; a valid ad that was already shown reports
        // already-shown.
        if (this.ad != null && this.ad.isValid()) {
            if (!this.shown) {
                this.ad.setListener(this);
                this.ad.show();
                this.shown = true;
            } else {
                notifyAlreadyShown();
            }
        } else {
            notifyNotLoaded();
        }
    }

    public void onAdReceived(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
        onSjmAdLoaded();
    }

    public void onAdStatus(int i) {
    }

    public void onLoadError(int i, String str) {
        onSjmAdError(new SjmAdError(i, str));
    }

    /**
     * Show errors take the same path as load errors.
     */
    public void onShowError(int i, String str) {
        onSjmAdError(new SjmAdError(i, str));
    }

    public void onLoadedObject(Object ad) {
        onAdReceived((InterstitialAd) ad);
    }

    public void onAdClick() {
        onSjmAdClicked();
    }

    public void onAdClosed() {
        notifyAdClosed();
    }

    public void onAdShow() {
        onSjmAdShow();
    }
}
