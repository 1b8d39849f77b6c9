/*
 * Passes the result of a book's free-info task to a ReaderAction. On failure, it re-enables and
 * resets the new-activity manager and passes null on. On success, it passes the info on; for a
 * temporarily free book it also saves the end time in milliseconds under the book id.
 */
package app.novel.shelf;

import app.novel.offline.NovelUtility;
import app.novel.reader.NovelNewActManager;
import net.TaskCallback;
import novel.ui.NovelLogger;

public class FreeEndTimeFetchCallback implements TaskCallback {
    public final NovelBookShelfManager owner;
    public final ReaderAction callback;
    public final long bookId;

    public FreeEndTimeFetchCallback(NovelBookShelfManager owner, ReaderAction callback, long bookId) {
        this.owner = owner;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void onFail() {
        NovelNewActManager.getInstance().setDisabled(false);
        NovelNewActManager.getInstance().parseAct(null);
        callback.onResult(null);
        NovelLogger.log(NovelBookShelfManager.TAG, "fetchNovelFreeEndTime():onFail()");
    }

    @Override
    public void onSuccess(Object object) {
        BookFreeInfo info = (BookFreeInfo) object;
        // A null success result is dropped: the callback is not called and nothing is saved.
        if (info != null) {
            callback.onResult(info);
            NovelLogger.log(NovelBookShelfManager.getTag(),
                    "fetchNovelFreeEndTime():onSuccess()");
            if (info.isFreeForNow) {
                long freeEndTime = NovelUtility.parseLongOrDefault(info.freeEndTime);
                // Seconds to milliseconds, e.g. "1500" gives 1500000; saved after the callback has
                // already run.
                long endTime = freeEndTime * 1000;
                owner.saveTempFreeTime(bookId, endTime);
            }
        }
    }
}
