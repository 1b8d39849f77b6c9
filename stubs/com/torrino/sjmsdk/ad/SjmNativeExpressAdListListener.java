// Stand-in for the SJM ad SDK's listener for a list of native express ads.
package com.torrino.sjmsdk.ad;

import java.util.List;

public interface SjmNativeExpressAdListListener {
    default void onSjmNativeExpressAd(List<SjmNativeAd> ads) {
    }

    default void onSjmAdError(SjmAdError error) {
    }
}
