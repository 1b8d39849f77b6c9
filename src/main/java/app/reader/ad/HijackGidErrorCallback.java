/*
 * Reports a failed gid lookup to the listener with the exception message after logging it; the
 * listener must not be null.
 */
package app.reader.ad;

import app.reader.callback.HijackGidCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class HijackGidErrorCallback implements ResultCallback<Exception> {
    public final HijackGidCallback callback;

    /**
     * The repository argument is not kept.
     */
    public HijackGidErrorCallback(ReaderDataRepository repository, HijackGidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Exception error) {
        NovelLogger.log("ReaderDataRepository", "loadHijackGidFromServer:" + error.getMessage());
        callback.onError(error.getMessage());
    }
}
