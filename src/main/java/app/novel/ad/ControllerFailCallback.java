/*
 * Relays a failed chapter-end reward load to the controller's videoCallback, which by default is
 * an EncourageVideoLoader that retries or reports it.
 */
package app.novel.ad;

import novel.ad.RetryCallback;

public class ControllerFailCallback implements RetryCallback {
    public final VelroRaEncourageController controller;

    public ControllerFailCallback(VelroRaEncourageController controller) {
        this.controller = controller;
    }

    @Override // novel.ad.RetryCallback
    public void onFail() {
        this.controller.videoCallback.onFailure();
    }
}
