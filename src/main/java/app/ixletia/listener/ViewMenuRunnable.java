/*
 * Runnable that passes the reader view to the static m1 when run, so that call can be queued for
 * later.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewMenuRunnable implements Runnable {
    public final LiteReaderView readerView;

    public ViewMenuRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        LiteReaderView.m1(readerView);
    }
}
