/*
 * Binds bean product prices into the PaySingleView's preview panel on the UI thread, using the
 * index carried by PaySingleViewCallbackB.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.chapter.BeanProductList;

import app.novel.pay2.PayPreviewPanel;

public class PaySingleViewPriceTask implements Runnable {
    public final BeanProductList beanList;
    public final PaySingleViewCallbackB callback;

    public PaySingleViewPriceTask(PaySingleViewCallbackB callback, BeanProductList beanList) {
        this.callback = callback;
        this.beanList = beanList;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null list, or a view without a preview panel, skips both storing and binding.
        if (this.beanList != null && PaySingleView.getPreviewPanel(this.callback.listener.singleView) != null) {
            PayPreviewPanel bookBuyPanel = PaySingleView.getPreviewPanel(this.callback.listener.singleView);
            BeanProductList beanProductList = this.beanList;
            int i = this.callback.index;
            // The list is stored on the panel before bindBeanPriceInfo runs with the index, which
            // is the bean count that was requested.
            bookBuyPanel.halfBuyInfo = beanProductList;
            bookBuyPanel.bindBeanPriceInfo(i);
        }
    }
}
