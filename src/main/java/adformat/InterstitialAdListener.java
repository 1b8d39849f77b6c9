package adformat;

import adcommon.AdError2;

/**
 * Interstitial callbacks; InterstitialAd2 calls onAdReady and onAdFailed, and passes the listener
 * to InterstitialAdView.
 */
public interface InterstitialAdListener {

    void onAdClosed();

    void onAdShown();

    void onAdClicked();

    void onAdFailed(AdError2 error);

    void onAdReady();

}
