// Stand-in for the SJM ad SDK's full screen video listener.
package com.torrino.sjmsdk.ad;

public interface SjmFullScreenVideoAdListener {
    default void onSjmAdLoaded() {
    }

    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdClicked() {
    }

    default void onSjmAdVideoCached() {
    }

    default void onSjmAdClosed() {
    }

    default void onSjmAdVideoComplete() {
    }
}
