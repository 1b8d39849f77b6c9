/*
 * Gives the second width target a minimum width equal to the second width source's width when run,
 * which is 0 before layout.
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncB implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncB(PayMultiView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getSecondWidthTarget(this.view).setMinimumWidth(PayMultiView.getSecondWidthSource(this.view).getWidth());
    }
}
