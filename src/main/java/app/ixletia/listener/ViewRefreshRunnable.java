/*
 * Runnable that calls e0 on the reader view when run; PirateChapterCallback makes the same call
 * directly.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewRefreshRunnable implements Runnable {
    public final LiteReaderView readerView;

    public ViewRefreshRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        readerView.e0();
    }
}
