// Stand-in for the SJM ad SDK's SjmNovelContentAd. Showing reports "no ad" through the listener.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmNovelContentAd {
    private final Activity activity;
    private final SjmNovelContentAdListener listener;
    private final String posId;

    public SjmNovelContentAd(Activity activity, SjmNovelContentAdListener listener, String posId) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    public void showAd(ViewGroup container) {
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
