/*
 * Receives a BeanProductList for a PayMultiView and keeps the index it was created with; success
 * posts PayMultiViewPriceTask to the UI thread, which passes that index to bindBeanPriceInfo.
 */
package app.novel.pay;

import app.chapter.BeanProductList;

import app.ui.util.ToastUtils;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

public class PayMultiViewCallbackB implements TaskCallback<BeanProductList> {
    public final PayMultiPurchaseListener listener;
    public final int index;

    public PayMultiViewCallbackB(PayMultiPurchaseListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override // net.TaskCallback
    public void onSuccess(BeanProductList beanProductList) {
        NovelStatUtils.postOnUiThread(new PayMultiViewPriceTask(this, beanProductList));
    }

    @Override // net.TaskCallback
    public void onFailure() {
        // Unlike onSuccess, the failure toast is shown directly on the calling thread, not posted
        // to the UI thread.
        ToastUtils.makeText(this.listener.multiView.getContext(), "网络异常，请稍后再试").showToast();
    }
}
