/*
 * Receives the pay state BatchBuyInfo for a PaySingleView and moves the handling to the UI thread:
 * success posts PaySingleViewResultTask with the info, failure posts PayNetworkErrorToastTaskB.
 */
package app.novel.pay;

import app.chapter.BatchBuyInfo;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

public class PaySingleViewCallback implements TaskCallback<BatchBuyInfo> {
    public final PaySingleViewListener listener;

    public PaySingleViewCallback(PaySingleViewListener listener) {
        this.listener = listener;
    }

    @Override // net.TaskCallback
    public void onSuccess(BatchBuyInfo info) {
        NovelStatUtils.postOnUiThread(new PaySingleViewResultTask(this, info));
    }

    @Override // net.TaskCallback
    public void onFailure() {
        NovelStatUtils.postOnUiThread(new PayNetworkErrorToastTaskB(this));
    }
}
