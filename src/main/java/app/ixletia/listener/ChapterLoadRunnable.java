/*
 * Deferred call on the reader view: when run, it passes the result of p(view, index, content) to
 * g0 on the same view.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ChapterLoadRunnable implements Runnable {
    public final LiteReaderView readerView;
    public final int chapterIndex;
    public final String content;

    public ChapterLoadRunnable(LiteReaderView view, int index, String content) {
        this.readerView = view;
        this.chapterIndex = index;
        this.content = content;
    }

    @Override
    public void run() {
        // p is evaluated when run() executes, not when the runnable is built, so it sees the view
        // as it is at that moment.
        LiteReaderView.g0(readerView, LiteReaderView.p(readerView, chapterIndex, content));
    }
}
