/*
 * Fetches a book's chapter extra info when run. Unless isFromServer is set, it first tries the
 * repository's local copy and returns that through the callback; on a local miss or a forced
 * server load it asks the repository to load by bookId with the same callback.
 */
package app.reader.ad;

import app.book.BookInfo;
import app.book.ChapterExtraInfo;
import app.reader.callback.ChapterCallback;

public class PiratedLoadTask implements Runnable {
    public final long bookId;
    public final BookInfo request;
    public final boolean isFromServer;
    public final ChapterCallback callback;

    public PiratedLoadTask(PiratedCatalogService service, boolean isFromServer, BookInfo request, ChapterCallback callback, long bookId) {
        this.isFromServer = isFromServer;
        this.request = request;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        if (!this.isFromServer) {
            ChapterExtraInfo chapterExtraInfo = ReaderDataHolder.repository.getChapterExtraFromLocal(this.request);
            if (chapterExtraInfo != null) {
                this.callback.onSuccess(chapterExtraInfo);
                return;
            }
        }
        ReaderDataHolder.repository.loadChapterExtraFromServer(this.bookId, this.callback);
    }
}
