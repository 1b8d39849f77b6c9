// Stand-in for the SJM ad SDK's native ad video listener.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdMediaListener {
    default void onSjmVideoLoaded(int duration) {
    }

    default void onSjmVideoCompleted() {
    }

    default void onSjmVideoError(SjmAdError error) {
    }

    default void onSjmVideoReady() {
    }

    default void onSjmVideoPause() {
    }

    default void onSjmVideoStart() {
    }
}
