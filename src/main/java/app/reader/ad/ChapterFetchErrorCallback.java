/*
 * Handles a failed fetch of a known chapter by logging the message and reporting error code 0.
 */
package app.reader.ad;

import app.reader.callback.ChapterCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class ChapterFetchErrorCallback implements ResultCallback<Exception> {
    public final ChapterCallback<app.book.ChapterInfo> callback;

    public ChapterFetchErrorCallback(ReaderDataRepository repository, ChapterCallback<app.book.ChapterInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Exception error) {
        NovelLogger.log("ReaderDataRepository", "loadChapterFromServer:" + error.getMessage());
        // Unlike ChapterByIdErrorCallback there is no null check here, so a listener must always
        // be supplied.
        callback.onError(0, error.getMessage());
    }
}
