/*
 * Relays a failed loadAd request started by the controller to its videoCallback, so the failure
 * enters the same retry or report handling.
 */
package app.novel.ad;

import novel.ad.RetryCallback;

public class ControllerFailRetryCallback implements RetryCallback {
    public final VelroRaEncourageController controller;

    public ControllerFailRetryCallback(VelroRaEncourageController controller) {
        this.controller = controller;
    }

    @Override // novel.ad.RetryCallback
    public void onFail() {
        this.controller.videoCallback.onFailure();
    }
}
