/*
 * Gives the first width target a minimum width equal to the first width source's width when run,
 * which is 0 before layout.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncA implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncA(PayMultiView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getFirstWidthTarget(this.view).setMinimumWidth(PayMultiView.getFirstWidthSource(this.view).getWidth());
    }
}
