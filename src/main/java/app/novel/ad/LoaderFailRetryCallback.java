/*
 * Passes a retried loadAd failure back to the controller's videoCallback, where onFailure spends
 * another retry or ends with the failure toast.
 */
package app.novel.ad;

import novel.ad.RetryCallback;

public class LoaderFailRetryCallback implements RetryCallback {
    public final EncourageVideoLoader loader;

    @Override // novel.ad.RetryCallback
    public void onFail() {
        EncourageVideoLoader encourageVideoLoader = this.loader;
        encourageVideoLoader.controller.videoCallback.onFailure();
    }

    public LoaderFailRetryCallback(EncourageVideoLoader loader) {
        this.loader = loader;
    }
}
