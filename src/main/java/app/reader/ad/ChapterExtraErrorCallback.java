package app.reader.ad;

import app.book.ChapterExtraInfo;
import app.reader.callback.ChapterCallback;
import app.reader.state.ReaderStateManager;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class ChapterExtraErrorCallback implements ResultCallback<Exception> {
    public final ChapterCallback<ChapterExtraInfo> callback;

    public ChapterExtraErrorCallback(ReaderDataRepository repository, ChapterCallback<ChapterExtraInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Exception error) {
        NovelLogger.log("ReaderDataRepository", "loadChapterExtraFromServer:" + error.getMessage());
        ReaderStateManager.getInstance().setLoading(false);
        if (callback != null) {
            callback.onError(2, error.getMessage());
        }
    }
}
