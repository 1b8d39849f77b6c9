/*
 * Completes a catalog request. It merges the server catalog into whatever catalog is already held
 * for the book, stamps the book id, and converts the result for the caller. It then keeps the
 * catalog in memory and writes it to the catalog file before reporting success. A null response or
 * a failed merge becomes error code 2.
 */
package app.reader.ad;

import app.book.CatalogInfo;
import app.chapter.CardList;
import app.novel.NovelWrapper;
import app.novel.offline.NovelUtility;
import app.reader.callback.ChapterCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class CatalogSuccessCallback implements ResultCallback<NovelWrapper> {
    public final ChapterCallback callback;
    public final long gid;
    public final ReaderDataRepository repository;

    public CatalogSuccessCallback(ReaderDataRepository repository, ChapterCallback callback, long gid) {
        this.repository = repository;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void onResult(NovelWrapper response) {
        // Both a null wrapper and a wrapper without a dataset count as a server failure, and
        // returning here leaves every cache untouched.
        if (response == null || response.getDataset() == null) {
            if (callback != null) {
                callback.onError(2, "server return catalogApiResult is null");
            }
            return;
        }
        NovelLogger.log("ReaderDataRepository", "load server ChapterList success");
        CardList serverCatalog = response.getDataset();
        // The existing catalog comes from repository.getCatalog, which may read it from the local
        // file; a null result from the merge ends the request with an error.
        CardList catalog = NovelUtility.mergeCatalog(
                repository.getCatalog(gid), "",
                serverCatalog, serverCatalog.getAvailability(),
                true, serverCatalog.isOptimize(), false);
        if (catalog == null) {
            if (callback != null) {
                callback.onError(2, "updateBookDirectory error");
            }
            return;
        }
        // The id is set before caching because cacheCatalog parses this id as its map key and
        // skips ids below zero.
        catalog.setBookId(String.valueOf(gid));
        CatalogInfo catalogInfo = NovelUtility.transferCatalog(catalog);
        repository.cacheCatalog(catalog);
        repository.validateCatalog(catalog);
        if (callback != null) {
            callback.onSuccess(catalogInfo);
        }
    }
}
