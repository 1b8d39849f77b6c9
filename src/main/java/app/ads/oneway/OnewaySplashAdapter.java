/*
 * Shows a Oneway splash ad. loadAndShow and fetchAndShowIn each create a new OWSplashAd with the
 * fetch timeout in milliseconds and start loading it. When the n0 callback reports the load, the
 * ad is displayed straight into adContainer. The other callbacks forward errors, dismissal, clicks
 * and impressions to the base adapter.
 */
package app.ads.oneway;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

import adbase.BaseSplashAdapter;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySplashAdapter extends BaseSplashAdapter implements OWSplashAdListener {
    public OWSplashAd splashAd;

    public OnewaySplashAdapter(Activity activity, SjmSplashAdListener listener, String tagId, int fetchTimeout) {
        super(activity, listener, tagId, fetchTimeout);
    }

    public boolean pending = false;
    @Override
    public void loadAndShow(ViewGroup container) {
        super.loadAndShow(container);
        pending = false;
        // fetchTimeout is in seconds; for example, 5 becomes 5000 ms for the SDK.
        splashAd = new OWSplashAd(getAdActivity(), posId, this, this.fetchTimeout * 1000);
        splashAd.loadSplashAd();
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        Log.d("test", "SjmSplashAdApi.fetchAndShowIn");
        // A new ad object replaces splashAd on every call, so callbacks such as n0 act on the most
        // recent one.
        splashAd = new OWSplashAd(getAdActivity(), posId, this, this.fetchTimeout * 1000);
        splashAd.loadSplashAd();
    }

    @Override
    public void l0(OnewaySdkError onewaySdkError, String s) {
        super.onSjmAdError(new SjmAdError(77777, onewaySdkError + ": " + s));
    }

    @Override
    public void m0() {
        super.onSjmAdDismissed();
    }

    @Override
    public void n0() {
        // Loaded is reported before showing, and there is no separate show step for the caller to
        // trigger.
        super.onSjmAdLoaded();
        splashAd.showSplashAd(this.adContainer);
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }
}
