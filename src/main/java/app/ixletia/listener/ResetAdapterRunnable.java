/*
 * When run, clears the adapter's pages, reloads the chapter of the reader's current page, and then
 * notifies the adapter that everything changed.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class ResetAdapterRunnable implements Runnable {
    public final LiteReaderView view;

    public ResetAdapterRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.getPageAdapter(view).setPages((List)null);
        view.reloadChapter(LiteReaderView.getCurrentPage(view).chapterIndex);
        // The notify comes last, so the refresh follows both the clear and the reload request.
        LiteReaderView.getPageAdapter(view).notifyDataSetChanged();
    }
}
