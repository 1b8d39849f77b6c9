package core;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.book.BookInfo;

/**
 * The exit work left after the reader's web view is gone: the closed book's shelf and read
 * records, run on the UI thread.
 */
public class ReaderExitTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;
    public final BookInfo book;
    public final String sourceKey;
    public final boolean isFinish;
    public final boolean isAutoExit;

    public ReaderExitTask(NovelCoreReaderManagerCallbackImpl callback, BookInfo book, String sourceKey,
            boolean isFinish, boolean isAutoExit) {
        this.callback = callback;
        this.book = book;
        this.sourceKey = sourceKey;
        this.isFinish = isFinish;
        this.isAutoExit = isAutoExit;
    }

    @Override
    public void run() {
        callback.onBookClosed(book);
    }
}
