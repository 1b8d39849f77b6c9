/*
 * Binds bean product prices into the PayMultiView's preview panel on the UI thread, using the
 * index carried by PayMultiViewCallbackB.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.chapter.BeanProductList;

import app.novel.pay2.PayPreviewPanel;

public class PayMultiViewPriceTask implements Runnable {
    public final BeanProductList beanList;
    public final PayMultiViewCallbackB callback;

    public PayMultiViewPriceTask(PayMultiViewCallbackB callback, BeanProductList beanList) {
        this.callback = callback;
        this.beanList = beanList;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null list, or a view without a preview panel, skips both storing and binding.
        if (this.beanList != null && PayMultiView.getPreviewPanel(this.callback.listener.multiView) != null) {
            PayPreviewPanel bookBuyPanel = PayMultiView.getPreviewPanel(this.callback.listener.multiView);
            BeanProductList beanProductList = this.beanList;
            int i = this.callback.index;
            // The list is stored on the panel before bindBeanPriceInfo runs with the index.
            bookBuyPanel.halfBuyInfo = beanProductList;
            bookBuyPanel.bindBeanPriceInfo(i);
        }
    }
}
