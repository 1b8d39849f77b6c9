// Stand-in for the SJM ad SDK's native express (banner-like) ad listener.
package com.torrino.sjmsdk.ad;

public interface SjmNativeExpressAdListener {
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
