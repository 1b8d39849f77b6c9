/*
 * Binds the fetched BatchBuyInfo into the PaySingleView's preview panel on the UI thread, always
 * in BuyMode.MUTIBUY.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.chapter.BatchBuyInfo;

import app.novel.pay2.BuyMode;

public class PaySingleViewResultTask implements Runnable {
    public final PaySingleViewCallback callback;
    public final BatchBuyInfo info;

    public PaySingleViewResultTask(PaySingleViewCallback callback, BatchBuyInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null info, or a view without a preview panel, leaves the panel untouched, so a result
        // that arrives after the panel is gone is dropped.
        if (this.info != null && PaySingleView.getPreviewPanel(this.callback.listener.singleView) != null) {
            PaySingleView.getPreviewPanel(this.callback.listener.singleView).bindChapterBatchInfo(this.info, BuyMode.MUTIBUY);
        }
    }
}
