// Stand-in for the SJM ad SDK's native ad event listener.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdEventListener {
    default void onSjmAdClicked() {
    }

    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdShown() {
    }
}
