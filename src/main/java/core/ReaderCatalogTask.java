package core;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.book.BookInfo;
import app.novel.offline.NovelUtility;
import app.reader.ad.ReaderDataHolder;
import app.reader.ad.ReaderDataRepository;

/**
 * Drops the cached catalog of the callback's current book, so the next open loads it again.
 */
public class ReaderCatalogTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public ReaderCatalogTask(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BookInfo book = callback.currentBook;
        ReaderDataRepository repo = ReaderDataHolder.repository;
        if (book == null || repo == null || repo.catalogCache == null) {
            return;
        }
        long gid = NovelUtility.parseGid(book.gid);
        if (gid > 0) {
            repo.catalogCache.remove(gid);
        }
    }
}
