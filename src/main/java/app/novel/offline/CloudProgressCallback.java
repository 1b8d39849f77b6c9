/*
 * Reacts to a ReadHistoryItem result during a new reader session. The item must be complete and
 * belong to the open book. The book's download record must also be older than the item's
 * lastReadTime. The item's coverUrl is then used as a chapter id and compared with the download's
 * lastChapterId. On a change, the page index is looked up, stored in the item's fontSize, and
 * possibly applied. A float guide activity opens unless VelroRaUtils.adLoaded is set. The ixleTia
 * flag suppresses the jump and is passed on to the guide.
 */
package app.novel.offline;

import android.content.Intent;
import android.text.TextUtils;

import app.book.BookInfo;
import app.book.ReaderManager;
import app.chapter.OnlineBook;
import app.command.history.ReadHistoryItem;
import app.command.stats.ReaderStats;
import net.TaskCallback;
import runtime.AppContext;
import app.shelf.DbManager;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.ui.NovelLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudProgressCallback implements TaskCallback {
    public final NovelCoreReaderManagerCallbackImpl readerManager;
    public final boolean ixleTia;
    public final BookInfo bookInfo;

    @Override
    public void onSuccess(Object result) {
        ReadHistoryItem item = (ReadHistoryItem) result;
        // True only when the item exists, has a bookId and coverUrl, and has lastReadTime and
        // fontSize of zero or more.
        boolean shouldUpdateProgress = item == null ? false : TextUtils.isEmpty(item.bookId) ||
                item.lastReadTime < 0 ||
                TextUtils.isEmpty(item.coverUrl) ||
                item.fontSize < 0 ? false : true;

        if (shouldUpdateProgress && NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
            // A bookInfo with a different gid stops here; a null bookInfo or gid lets any book
            // through.
            if (bookInfo != null && bookInfo.gid != null && !bookInfo.gid.equals(item.bookId)) {
                return;
            }
            long parseLong = NovelUtility.parseLongOrDefault(item.bookId);
            if (parseLong <= 0) {
                return;
            }
            OnlineBook download = DbManager.getInstance().queryDownloadById(parseLong, true);
            // updateTime is divided by 1000 before the comparison. Example: updateTime 5000 gives
            // 5; lastReadTime 6 continues, lastReadTime 5 returns.
            if (download == null || download.updateTime / 1000 >= item.lastReadTime) {
                return;
            }
            boolean shouldUpdateChapter = true;
            // For contentType 3 under this time test, a stored currentChapter JSON may replace the
            // item's chapter id and title. Reading it turns off the chapter update below, and a
            // parse error is only logged.
            if (download.contentType == 3 &&
                    (download.updateTime / 1000 >= item.lastReadTime || item.lastReadTime <= 0)) {
                if (!TextUtils.isEmpty(download.currentChapter)) {
                    try {
                        JSONObject json = new JSONObject(download.currentChapter);
                        String cloudMcid = json.optString("hijack_chapter_id", "");
                        if (!TextUtils.isEmpty(cloudMcid)) {
                            item.coverUrl = cloudMcid;
                        }
                        String cloudTitle = json.optString("hijack_current_chapter_title", "");
                        if (!TextUtils.isEmpty(cloudTitle)) {
                            item.bookName = cloudTitle;
                        }
                        shouldUpdateChapter = false;
                    } catch (JSONException e) {
                        NovelLogger.logError("ReaderManagerCallbackImpl");
                    }
                }
            }
            ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerManager)).getBookName();
            if ((TextUtils.isEmpty(download.lastChapterId) ||
                    !download.lastChapterId.equals(item.coverUrl))
                    && shouldUpdateChapter) {
                // The page index comes from the item's chapter index and coverUrl, and is kept in
                // fontSize for setPageIndex below.
                int realchapterindex = ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerManager)).findPageIndex(item.getChapterIndex(), item.coverUrl);
                item.setFontSize(realchapterindex);
                NovelLogger.logDebug("DataServiceCallbackImpl onSuccess realchapterindex = " + realchapterindex);
                // A negative index aborts only when the book is not ready; with a null or ready
                // bookInfo the flow continues.
                if (realchapterindex < 0 &&
                        bookInfo != null && !bookInfo.ready) {
                    return;
                }
                // With ixleTia set, the page is not moved; the guide gets is_ixletia instead.
                if (!ixleTia) {
                    ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerManager)).setPageIndex(item.getFontSize());
                }
                if (!VelroRaUtils.adLoaded) {
                    ReaderStats.report(0, 0, 0, 0);
                    final Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(readerManager), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "cloud_progress_dialog");
                    intent.putExtra("is_fullscreen", true);
                    intent.putExtra("extra", item);
                    if (ixleTia) {
                        intent.putExtra("is_ixletia", true);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started from the application context, so FLAG_ACTIVITY_NEW_TASK above is
                    // required.
                    AppContext.getAppContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        if (ixleTia) {
            NovelUtility.parseLongOrDefault(bookInfo.gid);
        }
    }

    public CloudProgressCallback(NovelCoreReaderManagerCallbackImpl readerManager, 
                          boolean ixleTia, 
                          BookInfo bookInfo) {
        this.readerManager = readerManager;
        this.ixleTia = ixleTia;
        this.bookInfo = bookInfo;
    }
}
