/*
 * Runnable that calls n0 on the reader view when run, so the call can be posted and deferred.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewContentRunnable implements Runnable {
    public final LiteReaderView readerView;

    public ViewContentRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        readerView.n0();
    }
}
