// Stand-in for the SJM ad SDK's full screen video ad. Loading reports "no ad" on the main thread.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmFullScreenVideoAd {
    private final String posId;
    private final SjmFullScreenVideoAdListener listener;
    private boolean loaded;

    public SjmFullScreenVideoAd(Activity activity, String posId, SjmFullScreenVideoAdListener listener) {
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
