/*
 * Passes a retried chapter-end reward load's failure back to the controller's videoCallback, where
 * onFailure spends another retry or shows the toast.
 */
package app.novel.ad;

import novel.ad.RetryCallback;

public class LoaderFailCallback implements RetryCallback {
    public final EncourageVideoLoader loader;

    public LoaderFailCallback(EncourageVideoLoader loader) {
        this.loader = loader;
    }

    @Override // novel.ad.RetryCallback
    public void onFail() {
        EncourageVideoLoader encourageVideoLoader = this.loader;
        encourageVideoLoader.controller.videoCallback.onFailure();
    }
}
