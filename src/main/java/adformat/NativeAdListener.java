/*
 * Native ad callbacks; each gets the NativeAd2 that raised it, and render() calls onAdFailed when
 * no container is set.
 */
package adformat;

import adcommon.AdError2;

/**
 * 广告监听接口
 */
public interface NativeAdListener {

    void onAdRendered(NativeAd2 ad);

    void onAdFailed(NativeAd2 ad, AdError2 error);

    void onAdClicked(NativeAd2 ad);

    void onAdClosed(NativeAd2 ad);
}
