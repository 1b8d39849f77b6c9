/*
 * Hands a loadAd result from the controller's first request to its videoCallback.onSuccess, the
 * same path the chapter-end result takes.
 */
package app.novel.ad;

import novel.ad.ResultCallback;

import reward.RewardAd2;

public class ControllerSuccessRetryCallback implements ResultCallback {
    public final VelroRaEncourageController controller;

    public ControllerSuccessRetryCallback(VelroRaEncourageController controller) {
        this.controller = controller;
    }

    @Override // novel.ad.ResultCallback
    public void onResult(Object result) {
        // The result must be a RewardAd2; any other type makes this cast throw ClassCastException.
        RewardAd2 adInfo = (RewardAd2) result;
        this.controller.videoCallback.onSuccess(adInfo);
    }
}
