/*
 * Handles a failed request for a chapter by id: it logs the message and reports error code 0 to
 * the listener if one was given.
 */
package app.reader.ad;

import app.reader.callback.ChapterCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class ChapterByIdErrorCallback implements ResultCallback<Exception> {
    public final ChapterCallback<app.book.ChapterInfo> callback;

    /**
     * The repository argument is not kept.
     */
    public ChapterByIdErrorCallback(ReaderDataRepository repository, ChapterCallback<app.book.ChapterInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Exception error) {
        NovelLogger.log("ReaderDataRepository", "loadChapterFromServer:" + error.getMessage());
        if (callback != null) {
            callback.onError(0, error.getMessage());
        }
    }
}
