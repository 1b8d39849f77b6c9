package task;

import android.content.Context;

import app.book.BookInfo;
import app.book.BookInfoSink;
import app.book.CatalogInfo;
import app.book.ChapterInfo;

/**
 * TaskResult for one chapter: asks the host for the chapter's content and waits for its answer.
 */
public class ChapterTaskResult extends TaskResult {

    public ChapterTaskResult(Context context, BookInfoSink sink) {
        super(context, sink);
    }

    public void loadChapter(BookInfo info, CatalogInfo catalogInfo, ChapterInfo chapterInfo, boolean reload) {
        BookInfoSink target = sink;
        if (target == null) {
            code = 1;
            params = null;
            return;
        }
        long id = newRequestId();
        target.onLoadOrganizedChapter(id, info, catalogInfo, chapterInfo, reload);
        waitResult();
    }
}
