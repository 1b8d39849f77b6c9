package cache;

import android.text.TextUtils;

import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import app.novel.offline.StringMemoryCache;
import runtime.AppContext;

/**
 * Answers the reader's request for a chapter from the in-memory content cache.
 */
public final class ChapterCache {

    private ChapterCache() {
    }

    /**
     * Reports the chapter cached under the request's chapter key with code 0, or code 1 when
     * nothing is cached for it.
     */
    public static void preload(long taskId, BookInfo request) {
        ReaderManager manager = ReaderManager.getInstance(AppContext.getContext());
        String text = request != null && !TextUtils.isEmpty(request.chapterKey)
                ? StringMemoryCache.getCached(request.chapterKey) : null;
        if (TextUtils.isEmpty(text)) {
            manager.reportEvent(taskId, 1);
            return;
        }
        String cid = request.chapterId;
        String title = request.currentChapter;
        manager.reportEvent(taskId, 0, new ChapterInfo(cid, title, text, ""));
    }
}
