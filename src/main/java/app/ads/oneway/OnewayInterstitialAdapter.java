package app.ads.oneway;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

import adbase.BaseInterstitialAd;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Bridges the interstitial ad's callbacks to the base listener; an ad object is reused across loads
 * until it is closed, and the next load then creates a new one.
 */
public class OnewayInterstitialAdapter extends BaseInterstitialAd implements OWInterstitialAdListener {

    public static final String TAG = OnewayInterstitialAdapter.class.getSimpleName();
    public boolean shown;
    public OWInterstitialAd ad;
    private final String tagId;

    public OnewayInterstitialAdapter(Activity activity, String adTagId, SjmInterstitialAdListener listener) {
        super(activity, adTagId, listener);
        tagId = adTagId;
        ad = new OWInterstitialAd(getActivity(), adTagId, this);
    }

    @Override
    public void onResume(Activity activity) {
        // Every resume attempts a show; the shown flag stops repeated resumes from showing twice.
        this.show();
    }

    @Override
    public void load() {
        if (ad == null) {
            ad = new OWInterstitialAd(getActivity(), tagId, this);
        }
        ad.loadAd();
        shown = false;
    }

    @Override
    public void show() {
        // Shows at most once per load: only load() clears the flag, so a second show or resume
        // reports already-shown.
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
        // The close is reported before the ad is destroyed; the field is then cleared so the
        // next load creates a new ad.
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
