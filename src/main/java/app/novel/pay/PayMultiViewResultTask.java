/*
 * Applies a BatchBuyInfo result to a PayMultiView on the UI thread, first storing it on the view
 * and then binding it.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.chapter.BatchBuyInfo;

public class PayMultiViewResultTask implements Runnable {
    public final PayMultiViewCallbackA callback;
    public final BatchBuyInfo info;

    public PayMultiViewResultTask(PayMultiViewCallbackA callback, BatchBuyInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null info, or a view without a preview panel, leaves the view untouched, so a result
        // that arrives after the panel is gone is dropped.
        if (this.info != null && PayMultiView.getPreviewPanel(this.callback.listener.multiView) != null) {
            PayMultiView.setBatchBuyInfo(this.callback.listener.multiView, this.info);
            PayMultiView.bindBatchBuyInfo(this.callback.listener.multiView, this.info);
        }
    }
}
