/*
 * Handles a failed catalog request: it logs the exception message and, when a listener was given,
 * reports error code 2 with that same message.
 */
package app.reader.ad;

import app.reader.callback.ChapterCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class CatalogErrorCallback implements ResultCallback<Exception> {
    public final ChapterCallback callback;

    /**
     * The repository argument is accepted but not stored.
     */
    public CatalogErrorCallback(ReaderDataRepository repository, ChapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Exception error) {
        NovelLogger.log("ReaderDataRepository", "loadChapterList error:" + error.getMessage());
        if (callback != null) {
            callback.onError(2, error.getMessage());
        }
    }
}
