package app.ads.oneway;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

import adbase.BaseInterstitialAd;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Bridges the interstitial image ad's callbacks to the base listener; the ad object is
 * recreated on load after a close has destroyed it.
 */
public class OnewayInterstitialImageAdapter extends BaseInterstitialAd implements OWInterstitialImageAdListener {

    public static final String TAG = OnewayInterstitialImageAdapter.class.getSimpleName();
    public boolean shown;
    public OWInterstitialImageAd ad;
    private final String adId;

    public OnewayInterstitialImageAdapter(Activity activity, String adTagId, SjmInterstitialAdListener listener) {
        super(activity, adTagId, listener);
        adId = adTagId;
        ad = new OWInterstitialImageAd(getActivity(), adTagId, this);
    }

    @Override
    public void onResume(Activity activity) {
        // Every resume attempts a show, so the shown flag is what keeps repeated resumes from
        // showing twice.
        this.show();
    }

    @Override
    public void load() {
        if (ad == null) {
            ad = new OWInterstitialImageAd(getActivity(), adId, this);
        }
        ad.loadAd();
        shown = false;
    }

    @Override
    public void show() {
        // Shows at most once per load: the flag is cleared only in load(), so a second show or
        // resume reports already-shown.
        if (ad != null) {
            if (!shown) {
                ad.show(getActivity(), "interstitial");
                shown = true;
            } else {
                notifyAdAlreadyShown();
            }
        } else {
            notifyAdNotLoaded();
        }
    }

    @Override
    public void g0(String placeId) {
        this.onSjmAdClicked();
    }

    @Override
    public void h0(String placeId, OnewayAdCloseType adCloseType) {
        // The listener is told about the close before the ad is destroyed; the field is then
        // cleared, so the next load creates a fresh ad.
        onSjmAdClosed();
        if (ad != null) {
            ad.destory();
            ad = null;
        }
    }

    @Override
    public void i0(String placeId, OnewayAdCloseType adCloseType, String result) {
    }

    @Override
    public void j0(String placeId) {
        onSjmAdShow();
    }

    @Override
    public void k0(OnewaySdkError onewaySdkError, String s) {
        this.onSjmAdError(new SjmAdError(77777, onewaySdkError + ": " + s));
    }

    @Override
    public void onAdReady() {
        this.onSjmAdLoaded();
    }

}
