/*
 * Receives a BeanProductList for a PaySingleView along with the bean count used as its index;
 * success posts PaySingleViewPriceTask to the UI thread to bind the prices.
 */
package app.novel.pay;

import app.chapter.BeanProductList;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

import app.ui.util.CommonUtils;

public class PaySingleViewCallbackB implements TaskCallback<BeanProductList> {
    public final PaySingleViewListener listener;
    public final int index;

    public PaySingleViewCallbackB(PaySingleViewListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override // net.TaskCallback
    public void onSuccess(BeanProductList beanProductList) {
        NovelStatUtils.postOnUiThread(new PaySingleViewPriceTask(this, beanProductList));
    }

    @Override // net.TaskCallback
    public void onFailure() {
        // Unlike onSuccess, the failure toast is shown directly from this callback without being
        // posted to the UI thread.
        CommonUtils.showToast("网络异常，请稍后再试");
    }
}
