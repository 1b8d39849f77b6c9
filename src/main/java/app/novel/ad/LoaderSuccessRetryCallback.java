/*
 * Delivers a retried loadAd result to the controller's videoCallback.onSuccess, ending the retry
 * loop with the same launch path as a first success.
 */
package app.novel.ad;

import novel.ad.ResultCallback;

import reward.RewardAd2;

public class LoaderSuccessRetryCallback implements ResultCallback {
    public final EncourageVideoLoader loader;

    public LoaderSuccessRetryCallback(EncourageVideoLoader loader) {
        this.loader = loader;
    }

    @Override // novel.ad.ResultCallback
    public void onResult(Object result) {
        // The result must be a RewardAd2; any other type makes this cast throw ClassCastException.
        RewardAd2 adInfo = (RewardAd2) result;
        EncourageVideoLoader encourageVideoLoader = this.loader;
        encourageVideoLoader.controller.videoCallback.onSuccess(adInfo);
    }
}
