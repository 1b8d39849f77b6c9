/*
 * When run, clears the adapter's pages, jumps to the chapter of the reader's current page, and
 * then notifies the adapter that everything changed.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class ResetAdapterRunnableB implements Runnable {
    public final LiteReaderView view;

    public ResetAdapterRunnableB(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.getPageAdapter(view).setPages((List)null);
        view.jumpToChapter(LiteReaderView.getCurrentPage(view).chapterIndex);
        // The notify comes last, so the refresh follows both the clear and the jump request.
        LiteReaderView.getPageAdapter(view).notifyDataSetChanged();
    }
}
