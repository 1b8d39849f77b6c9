/*
 * Shows the fixed network-error toast through CommonUtils.showToast, which needs no view or
 * context from the callback.
 */
package app.novel.pay;

import app.ui.util.CommonUtils;

public class PayNetworkErrorToastTaskB implements Runnable {
    public PayNetworkErrorToastTaskB(PaySingleViewCallback callback) {
    }

    @Override // java.lang.Runnable
    public void run() {
        CommonUtils.showToast("网络异常，请稍后再试");
    }
}
