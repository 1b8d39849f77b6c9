/*
 * When run, tells the reader view's page adapter that its whole data set changed, so every visible
 * row rebinds.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class NotifyDataRunnable implements Runnable {
    public final LiteReaderView view;

    public NotifyDataRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.getPageAdapter(view).notifyDataSetChanged();
    }
}
