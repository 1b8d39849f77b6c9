/*
 * When y0 is true for the view, it sends ItemChange.remove to b on what T returns, then calls P
 * with false.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import novel.lite.page.view.list.adapter.ItemChange;

public class ViewRemoveRunnable implements Runnable {
    public final LiteReaderView readerView;

    public ViewRemoveRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        // When y0 is false, neither the remove nor P runs.
        if (LiteReaderView.y0(readerView)) {
            LiteReaderView.T(readerView).b(ItemChange.remove);
            LiteReaderView.P(readerView, false);
        }
    }
}
