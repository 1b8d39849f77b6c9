// Stand-in for the SJM ad SDK's native ad load listener.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdListener {
    default void onSjmNativeAdLoaded(SjmNativeAdData data) {
    }

    default void onSjmAdError(SjmAdError error) {
    }
}
