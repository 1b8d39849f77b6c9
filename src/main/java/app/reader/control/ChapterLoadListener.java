/*
 * Handles the end of a book-opening task. Result code 0 with one Integer argument opens that
 * chapter, may queue it for online preloading, and sets the chapter's lock state from the chapter
 * list. Code 4 shows the sdcardError toast. Afterwards the loading flag is cleared and
 * onLoadFinished is called, and the host's loading indicator is hidden when there is no activity
 * or its r2() check is false. The reader, book, page storage and scheduler are fixed at
 * construction and shared with the preload task it creates.
 */
package app.reader.control;

import android.text.TextUtils;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.book.ReaderManager;
import task.TaskScheduler;
import app.reader.LoadOnlineChapterTask;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import model.BookModel;
import app.book.ChapterItem;
import types.NetworkState;
import session.SessionState;
import task.BaseTask;
import task.TaskListener;
import app.ui.util.ToastUtils;

public class ChapterLoadListener implements TaskListener {
    public final ReaderController reader;
    public final Book book;
    public final BookModel pageStorage;
    public final TaskScheduler downloadQueue;

    public ChapterLoadListener(ReaderController reader, Book book, BookModel pageStorage, TaskScheduler downloadQueue) {
        this.reader = reader;
        this.book = book;
        this.pageStorage = pageStorage;
        this.downloadQueue = downloadQueue;
    }

    @Override
    public void onTaskFinished(int what, Object... args) {
        if (what == 4) {
            ToastUtils.showToast(ToastUtils.getString("sdcardError"));
        }
        if (what == 0 && args != null && args.length == 1) {
            int chapterNum = (Integer) args[0];
            // Starts as BookModel.emptyValue(0, 0, 0). It is kept for explicit chapter numbers and
            // for a negative index with no saved offset.
            String offset = BookModel.emptyValue(0, 0, 0);
            // a negative index means the position stored in the book is used
            if (chapterNum < 0) {
                // Clamped at 0, so a stored index of -1 opens chapter 0.
                chapterNum = Math.max(0, book.getChapterIndex());
                if (!TextUtils.isEmpty(book.getChapterOffset())) {
                    offset = book.getChapterOffset();
                }
            }
            reader.initialized = true;
            reader.bookReady = true;
            try {
                reader.jumpToPosition(chapterNum, offset);
                if (AppState.preloadEnabled) {
                    // When preloading is on, the chapter just opened is queued for online loading.
                    // Its ResetPageListener resets and repaints the page view once the task
                    // finishes.
                    final LoadOnlineChapterTask onlineTask = new LoadOnlineChapterTask(reader.appContext, BaseTask.buildChapterUrl(book.getNovelId(), chapterNum, book.getReadType(), 3), this.book, chapterNum, 2, pageStorage, new ResetPageListener(this));
                    downloadQueue.submit(1, book.getNovelId(), NetworkState.ONLINEIMMEDIATELY, onlineTask, false);
                }
            } catch (CachedCharStorageException e) {
                // A storage error is handed to the session's current reader, which need not be
                // this one. The return also skips the lock update and the cleanup at the end.
                ReaderController sessionReader = (ReaderController) SessionState.current;
                if (sessionReader != null) {
                    sessionReader.handleLoadError(null);
                }
                return;
            }

            try {
                AppState.onChapterChanged(chapterNum);
                // Lock state is only touched when the book is not limit-free. vipFlag 1 locks and
                // 2 unlocks. Any other flag, or no item for the chapter, leaves the lock as it
                // was.
                if (!reader.isLimitFree(book)) {
                    final ChapterItem jsonInfo = pageStorage.chapterList.getItem(chapterNum);
                    if (jsonInfo != null) {
                        if (jsonInfo.vipFlag == 1) {
                            reader.setChapterLocked(true, false);
                        } else if (jsonInfo.vipFlag == 2) {
                            reader.setChapterLocked(false, false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every result code, including 4; only the storage-error return above skips it.
        reader.loading = false;
        reader.onLoadFinished();
        final FBReader activity = reader.getFbReader();
        if (activity == null || !activity.r2()) {
            final ReaderManager readerManager = ReaderManager.getInstance(reader.appContext);
            readerManager.host.showLoading(false, null);
        }
    }
}
