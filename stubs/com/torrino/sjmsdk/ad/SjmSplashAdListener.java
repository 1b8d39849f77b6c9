// Stand-in for the SJM ad SDK's splash ad listener.
package com.torrino.sjmsdk.ad;

public interface SjmSplashAdListener {
    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdLoadTimeOut() {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdClicked() {
    }

    default void onSjmAdTickOver() {
    }

    default void onSjmAdLoaded() {
    }

    default void onSjmAdDismissed() {
    }
}
