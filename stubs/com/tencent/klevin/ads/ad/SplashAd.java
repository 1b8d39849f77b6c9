// Stand-in for the Klevin ad SDK's SplashAd. No ad network is reachable here: load reports "no ad".
package com.tencent.klevin.ads.ad;

import android.view.View;

public class SplashAd {
    public static final int NO_AD = 204;

    private SplashAdListener listener;
    private View splashView;

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoadError(NO_AD, "no ad for " + request.posId);
        }
    }

    public boolean isValid() {
        return splashView != null;
    }

    public void registerAdInteractionListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public interface SplashAdLoadListener {
        default void onAdLoadError(int code, String message) {
        }

        default void m(Object ad) {
        }

        default void o0(int code, String message) {
        }

        default void n0(int status) {
        }
    }

    public interface SplashAdListener {
        default void onAdClick() {
        }

        default void onAdClosed() {
        }

        default void onAdShow() {
        }

        default void onAdSkip() {
        }

        default void p0() {
        }
    }
}
