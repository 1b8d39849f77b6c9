/*
 * Shows the fixed network-error toast on the UI thread, using the context of the PayMultiView
 * reached through the callback's listener.
 */
package app.novel.pay;

import app.ui.util.ToastUtils;

public class PayMultiViewErrorToastTask implements Runnable {
    public final PayMultiViewCallbackC callback;

    public PayMultiViewErrorToastTask(PayMultiViewCallbackC callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastUtils.makeText(this.callback.listener.multiView.getContext(), "网络异常，请稍后再试").showToast();
    }
}
