/*
 * Gives the third width target a minimum width equal to the third width source's width when run,
 * which is 0 before layout.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncC implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncC(PayMultiView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getThirdWidthTarget(this.view).setMinimumWidth(PayMultiView.getThirdWidthSource(this.view).getWidth());
    }
}
