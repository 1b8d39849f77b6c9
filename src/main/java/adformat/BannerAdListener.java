/*
 * Banner callbacks; BannerAd itself calls onAdReady and onAdFailed, and passes the listener to
 * BannerAdView.
 */
package adformat;

import adcommon.AdError2;

public interface BannerAdListener {

    void onAdShown();

    void onAdClicked();

    void onAdReady();

    void onAdFailed(AdError2 error);

    void onAdClosed();

}
