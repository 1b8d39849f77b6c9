// Stand-in for the SJM ad SDK's reward video ad. Loading reports "no ad" on the main thread.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmRewardVideoAd {
    private final String posId;
    private final SjmRewardVideoAdListener listener;
    private String userId;
    private boolean loaded;

    public SjmRewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void showAD() {
        if (!loaded && listener != null) {
            listener.onSjmAdShowError(new SjmAdError(SjmAdError.NO_AD, "no ad loaded"));
        }
    }
}
