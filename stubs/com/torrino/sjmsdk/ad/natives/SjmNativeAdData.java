// Stand-in for the SJM ad SDK's SjmNativeAdData: wraps one network's native ad source.
package com.torrino.sjmsdk.ad.natives;

import natives.NativeAdSource;

public class SjmNativeAdData {
    private NativeAdSource source;

    public SjmNativeAdData(NativeAdSource source) {
        this.source = source;
    }

    public void destroy() {
        if (source != null) {
            source.destroy();
            source = null;
        }
    }
}
