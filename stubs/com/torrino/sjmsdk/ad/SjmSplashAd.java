// Stand-in for the SJM ad SDK's SjmSplashAd. No ad network is reachable here, so every fetch reports
// "no ad" through the listener, on the main thread.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmSplashAd {
    private final Activity activity;
    private final SjmSplashAdListener listener;
    private final String posId;
    private final int timeout;

    public SjmSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.timeout = timeout;
    }

    public void checkAndRequestPermission() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        SjmAdError.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSjmAdError(SjmAdError.noAd(posId));
                }
            }
        });
    }
}
