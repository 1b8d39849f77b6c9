/*
 * Calls j0 with true on the view every time it runs. Then, if K0 is true, it sends
 * ItemChange.remove to a on what T returns.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import novel.lite.page.view.list.adapter.ItemChange;

public class ViewStateRunnable implements Runnable {
    public final LiteReaderView readerView;

    public ViewStateRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        // j0 runs first, so K0 is evaluated after j0 has taken effect; ViewRemoveRunnable calls b
        // rather than a.
        LiteReaderView.j0(readerView, true);
        if (LiteReaderView.K0(readerView)) {
            LiteReaderView.T(readerView).a(ItemChange.remove);
        }
    }
}
