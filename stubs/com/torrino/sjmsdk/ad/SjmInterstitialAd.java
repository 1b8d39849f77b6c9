// Stand-in for the SJM ad SDK's interstitial ad. Loading reports "no ad" on the main thread.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmInterstitialAd {
    private final String posId;
    private final SjmInterstitialAdListener listener;
    private boolean loaded;

    public SjmInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        SjmAdError.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSjmAdError(SjmAdError.noAd(posId));
            }
        });
    }

    public void showAd() {
        if (!loaded && listener != null) {
            listener.onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "no ad loaded"));
        }
    }
}
