// Stand-in for the Klevin ad SDK's RewardAd. No ad network is reachable here: load reports "no ad".
package com.tencent.klevin.ads.ad;

public class RewardAd {
    public static final int NO_AD = 204;

    private RewardAdListener listener;

    public static void load(RewardAdRequest request, RewardAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoadError(NO_AD, "no ad for " + request.posId);
        }
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface RewardAdLoadListener {
        default void onAdLoadError(int code, String message) {
        }

        default void a1(RewardAd ad) {
        }

        default void m(Object ad) {
        }

        default void Y0(int code, String message) {
        }

        default void X0(int status) {
        }
    }

    public interface RewardAdListener {
        default void onAdShow() {
        }

        default void onVideoComplete() {
        }

        default void onAdClick() {
        }

        default void onAdClosed() {
        }

        default void onAdSkip() {
        }

        default void Z0() {
        }
    }
}
