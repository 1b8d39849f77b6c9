// Stand-in for the SJM ad SDK's SjmInterstitialAdListener.
package com.torrino.sjmsdk.ad;

public interface SjmInterstitialAdListener {
    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdLoaded() {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdClicked() {
    }

    default void onSjmAdClosed() {
    }
}
