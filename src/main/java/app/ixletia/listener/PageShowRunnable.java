/*
 * When run, shows page index on the reader view, which it reaches through the ChapterPageHolder's
 * batch callback and that callback's LoadMoreTask.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class PageShowRunnable implements Runnable {
    public final ChapterPageHolder holder;
    public final int index;

    public PageShowRunnable(ChapterPageHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void run() {
        LiteReaderView.showPage(holder.outer.holder.readerView, index);
    }
}
