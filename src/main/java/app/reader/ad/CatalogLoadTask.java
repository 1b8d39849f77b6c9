package app.reader.ad;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.chapter.CardList;
import app.novel.offline.NovelUtility;
import app.reader.callback.ChapterCallback;
import novel.ui.NovelLogger;

/**
 * Loads a pirated book's catalog off the caller's thread: from the server when asked to, else from
 * the local catalog file, falling back to the server when the file holds no chapters.
 */
public class CatalogLoadTask implements Runnable {
    public final PiratedCatalogService service;
    public final boolean isFromServer;
    public final BookInfo bookInfo;
    public final ChapterCallback<CatalogInfo> callback;
    public final long bookId;

    public CatalogLoadTask(PiratedCatalogService service, boolean isFromServer, BookInfo bookInfo,
                           ChapterCallback<CatalogInfo> callback, long bookId) {
        this.service = service;
        this.isFromServer = isFromServer;
        this.bookInfo = bookInfo;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        ReaderDataRepository repository = ReaderDataHolder.repository;
        if (!isFromServer) {
            CardList local = repository.getCatalog(bookId);
            if (local != null && local.getItems() != null && local.getItems().size() > 0) {
                CatalogInfo catalog = NovelUtility.transferCatalog(local);
                if (catalog != null) {
                    NovelLogger.log("ReaderDataService", "loadPiratedCatalog: local catalog");
                    if (callback != null) {
                        callback.onSuccess(catalog);
                    }
                    return;
                }
            }
        }
        repository.loadCatalogFromServer(bookId, callback);
    }
}
