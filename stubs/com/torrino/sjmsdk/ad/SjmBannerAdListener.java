// Stand-in for the SJM ad SDK's SjmBannerAdListener.
package com.torrino.sjmsdk.ad;

public interface SjmBannerAdListener {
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
