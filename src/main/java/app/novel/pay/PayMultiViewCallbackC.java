/*
 * Receives the BuyDetail result for a PayMultiView and moves the handling to the UI thread:
 * success posts PayMultiViewInfoTask with the detail, failure posts PayMultiViewErrorToastTask.
 */
package app.novel.pay;

import app.chapter.BuyDetail;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

public class PayMultiViewCallbackC implements TaskCallback<BuyDetail> {
    public final PayMultiPurchaseListener listener;

    public PayMultiViewCallbackC(PayMultiPurchaseListener listener) {
        this.listener = listener;
    }

    @Override // net.TaskCallback
    public void onSuccess(BuyDetail detail) {
        NovelStatUtils.postOnUiThread(new PayMultiViewInfoTask(this, detail));
    }

    @Override // net.TaskCallback
    public void onFailure() {
        NovelStatUtils.postOnUiThread(new PayMultiViewErrorToastTask(this));
    }
}
