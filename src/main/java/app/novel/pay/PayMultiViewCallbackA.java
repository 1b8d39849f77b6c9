/*
 * Receives the BatchBuyInfo result for a PayMultiView and moves the handling to the UI thread:
 * success posts PayMultiViewResultTask with the info, failure posts PayNetworkErrorToastTaskA to
 * show a network-error toast.
 */
package app.novel.pay;

import app.chapter.BatchBuyInfo;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

public class PayMultiViewCallbackA implements TaskCallback<BatchBuyInfo> {
    public final PayMultiPurchaseListener listener;

    public PayMultiViewCallbackA(PayMultiPurchaseListener listener) {
        this.listener = listener;
    }

    @Override // net.TaskCallback
    public void onSuccess(BatchBuyInfo info) {
        NovelStatUtils.postOnUiThread(new PayMultiViewResultTask(this, info));
    }

    @Override // net.TaskCallback
    public void onFailure() {
        NovelStatUtils.postOnUiThread(new PayNetworkErrorToastTaskA(this));
    }
}
