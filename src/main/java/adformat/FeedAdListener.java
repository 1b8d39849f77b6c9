package adformat;

import adcommon.AdError2;

import android.view.View;

/**
 * Feed ad callbacks; each receives the FeedAd that raised it, so one listener can serve many ads
 * from one FeedAdLoader.
 */
public interface FeedAdListener {

    /**
     * 广告监听
     */
    void onAdExposed(FeedAd ad);
    void onAdClicked(FeedAd ad);
    void onAdFailed(FeedAd ad, AdError2 error);
    void onAdRendered(FeedAd ad, View adView);
    void onAdDismissed(FeedAd ad);
    void onRenderFailed(FeedAd ad, AdError2 errMsg);
}
