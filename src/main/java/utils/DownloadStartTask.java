package utils;


import bookstats.BookDetailStats;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;

import app.book.BookInfo;

/**
 * Left by the detail page's download broadcast for a book that is not on the shelf: when the
 * download list starts downloading, the book is put on the shelf so its offline copy can be
 * opened from there. showView is how the detail page asked the content to be kept (1 the book's
 * text, 2 otherwise).
 */
public class DownloadStartTask implements Runnable {
    public final NovelCoreDownloadStoryReceiver receiver;
    public final BookInfo bookInfo;
    public final int showView;

    public DownloadStartTask(NovelCoreDownloadStoryReceiver receiver, BookInfo bookInfo, int showView) {
        this.receiver = receiver;
        this.bookInfo = bookInfo;
        this.showView = showView;
    }

    @Override
    public void run() {
        if (bookInfo == null) {
            return;
        }
        if (!BookDetailStats.isInBookshelf(bookInfo)) {
            BookDetailStats.addToBookshelf(bookInfo, showView);
        }
    }
}
