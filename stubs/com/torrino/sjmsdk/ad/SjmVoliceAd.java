// Stand-in for the SJM ad SDK's voice (read-aloud task) ad. Loading reports "no ad" on the main thread.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

public class SjmVoliceAd {
    private final SjmVoliceAdListener listener;
    private final String posId;
    private String userId;
    private String rewardName;
    private boolean loaded;

    public SjmVoliceAd(Activity activity, SjmVoliceAdListener listener, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void loadVoliceAd() {
        loaded = false;
        SjmAdError.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSjmAdError(SjmAdError.noAd(posId));
            }
        });
    }

    public void showVoliceAd() {
        if (!loaded && listener != null) {
            listener.onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "no ad loaded"));
        }
    }
}
