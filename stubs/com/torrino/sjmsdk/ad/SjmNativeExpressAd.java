// Stand-in for the SJM ad SDK's SjmNativeExpressAd. Loading reports "no ad" through the listener.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SjmNativeExpressAd {
    private final Activity activity;
    private final String posId;
    private final SjmNativeExpressAdListener listener;
    private final ViewGroup container;
    private SjmSize size;

    public SjmNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.container = container;
    }

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void loadAd() {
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
