package app.novel.offline;

import app.book.BookInfo;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import event.ShelfRefreshEvent;
import novel.shelf.NovelStatUtils;
import bookstats.BookDetailStats;

/**
 * Puts the downloaded book on the shelf, then, once it is saved, passes a new ShelfRefreshEvent to NovelStatUtils.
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
        // the shelf saves the book on its executor; the refresh goes out after it, so its readers find the book
        app.shelf.DbManager.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                NovelStatUtils.postEvent(new ShelfRefreshEvent());
            }
        });
    }
}
