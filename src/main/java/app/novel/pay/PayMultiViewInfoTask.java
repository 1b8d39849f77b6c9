/*
 * Applies a BuyDetail to a PayMultiView on the UI thread: it stores the detail, refreshes the buy
 * views and, unless the buy type is 0, sets the save text from the detail.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.chapter.BuyDetail;

public class PayMultiViewInfoTask implements Runnable {
    public final BuyDetail detail;
    public final PayMultiViewCallbackC callback;

    public PayMultiViewInfoTask(PayMultiViewCallbackC callback, BuyDetail detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null detail, or a view without a preview panel, leaves the view unchanged.
        if (this.detail != null && PayMultiView.getPreviewPanel(this.callback.listener.multiView) != null) {
            PayMultiView.setBuyDetail(this.callback.listener.multiView, this.detail);
            PayMultiView.refreshBuyViews(this.callback.listener.multiView);
            // With buy type 0 the save text keeps whatever value it already had.
            if (PayMultiView.getBuyType(this.callback.listener.multiView) != 0) {
                PayMultiView.setSaveText(this.callback.listener.multiView, this.detail.saveText);
            }
        }
    }
}
