/*
 * Gives the fourth width target a minimum width equal to the fourth width source's width when run,
 * which is 0 before layout.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncD implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncD(PayMultiView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getFourthWidthTarget(this.view).setMinimumWidth(PayMultiView.getFourthWidthSource(this.view).getWidth());
    }
}
