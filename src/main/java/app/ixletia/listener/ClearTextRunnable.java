/*
 * When run, empties the reader view's tip text, and does nothing if the view has no tip view.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ClearTextRunnable implements Runnable {
    public final LiteReaderView view;

    public ClearTextRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The tip view is checked first, because it may not exist yet.
        if (LiteReaderView.getTipView(view) != null) {
            LiteReaderView.getTipView(view).setText("");
        }
    }
}
