/*
 * Gives the fifth width target a minimum width equal to the fifth width source's width when run,
 * which is 0 before layout.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncE implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncE(PayMultiView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getFifthWidthTarget(this.view).setMinimumWidth(PayMultiView.getFifthWidthSource(this.view).getWidth());
    }
}
