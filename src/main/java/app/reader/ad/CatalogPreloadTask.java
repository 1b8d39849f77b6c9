package app.reader.ad;

import app.book.CatalogInfo;
import app.chapter.CardList;
import app.reader.callback.ChapterCallback;

/**
 * Preloads a pirated book's catalog into the repository's cache: the local catalog file when it
 * holds chapters (success is reported with null, as for a cache hit), else the server's catalog.
 */
public class CatalogPreloadTask implements Runnable {
    public final long bookId;
    public final ChapterCallback<CatalogInfo> callback;

    public CatalogPreloadTask(long bookId, ChapterCallback<CatalogInfo> callback) {
        this.bookId = bookId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderDataRepository repository = ReaderDataHolder.repository;
        CardList local = repository.getCatalog(bookId);
        if (local != null && local.getItems() != null && local.getItems().size() > 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        repository.loadCatalogFromServer(bookId, callback);
    }
}
