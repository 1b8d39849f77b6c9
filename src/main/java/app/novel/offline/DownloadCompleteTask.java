package app.novel.offline;

import app.book.BookInfo;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import event.ShelfRefreshEvent;
import novel.shelf.NovelStatUtils;
import bookstats.BookDetailStats;

/**
 * Puts the downloaded book on the shelf, then passes a new ShelfRefreshEvent to NovelStatUtils.
 * The receiver argument is not stored.
 */
public class DownloadCompleteTask implements Runnable {

    public final BookInfo bookInfo;
    public final int chapterIndex;

    public DownloadCompleteTask(NovelCoreDownloadStoryReceiver receiver, BookInfo bookInfo, int chapterIndex) {
        this.bookInfo = bookInfo;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        BookDetailStats.addToBookshelf(this.bookInfo, this.chapterIndex);
        NovelStatUtils.unregister(new ShelfRefreshEvent());
    }
}
