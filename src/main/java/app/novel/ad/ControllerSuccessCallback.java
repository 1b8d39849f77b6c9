/*
 * Hands a chapter-end reward load result to the controller's videoCallback.onSuccess, which by
 * default opens the video activity.
 */
package app.novel.ad;

import novel.ad.ResultCallback;

import reward.RewardAd2;

public class ControllerSuccessCallback implements ResultCallback {
    public final VelroRaEncourageController controller;

    public ControllerSuccessCallback(VelroRaEncourageController controller) {
        this.controller = controller;
    }

    @Override // novel.ad.ResultCallback
    public void onResult(Object result) {
        // The result must be a RewardAd2; any other type makes this cast throw ClassCastException.
        RewardAd2 adInfo = (RewardAd2) result;
        this.controller.videoCallback.onSuccess(adInfo);
    }
}
