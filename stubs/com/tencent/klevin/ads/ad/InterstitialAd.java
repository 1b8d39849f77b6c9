// Stand-in for the Klevin ad SDK's InterstitialAd. No ad network is reachable here: load reports "no ad".
package com.tencent.klevin.ads.ad;

public class InterstitialAd {
    public static final int NO_AD = 204;

    private InterstitialAdListener listener;

    public static void load(InterstitialAdRequest request, InterstitialAdLoadListener listener) {
        if (listener != null) {
            listener.onLoadError(NO_AD, "no ad for " + request.posId);
        }
    }

    public boolean isValid() {
        return false;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onShowError(NO_AD, "no ad");
        }
    }

    public interface InterstitialAdLoadListener {
        default void onLoadError(int code, String message) {
        }

        default void onLoadedObject(Object ad) {
        }
    }

    public interface InterstitialAdListener {
        default void onAdClick() {
        }

        default void onAdClosed() {
        }

        default void onAdShow() {
        }

        default void onShowError(int code, String message) {
        }
    }
}
