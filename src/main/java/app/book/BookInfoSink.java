package app.book;

/**
 * The host's data service the reader asks for catalogs, chapters, files and caches
 * (ReaderManager.pageController); each answer goes back under the request's task id.
 */
public interface BookInfoSink {
    void onLoadChapter(long taskID, BookInfo chapterInfo, CatalogInfo catalogInfo);

    void onLoadOrganizedCatalog(long taskID, BookInfo chapterInfo, CatalogInfo catalogInfo);

    void onLoadOrganizedChapter(long taskID, BookInfo bookInfo, CatalogInfo catalogInfo, ChapterInfo loadResult, boolean reload);

    void onLoadFilePath(long taskID, BookInfo chapterInfo);

    void onLoadCache(long taskID, BookInfo cacheReq);

    void onChangeSource(long taskID, BookInfo chapterInfo, CatalogInfo catalogInfo, ChapterInfo loadResult);

    void setPendingGid(long pendingGid);

    /** The book's current details from the server; answered with the book filled in, or code 1. */
    void requestBookInfo(long taskID, BookInfo bookInfo);
}
