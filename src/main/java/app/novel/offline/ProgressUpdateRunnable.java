/*
 * Writes one book's reading progress to the shelf database, on the path chosen by the book type.
 * Type 0 updates the download rows matched by gid and then broadcasts a progress update to this
 * app. Type 4 updates TXT rows by txt id, and only when a record exists. Any other type updates
 * the online book row, merging the chapter id and title into its stored current-chapter JSON when
 * that JSON is valid.
 */
package app.novel.offline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.chapter.OnlineBook;
import download.DownloadColumns;
import org.json.JSONObject;
import app.shelf.DbManager;
import app.shelf.TracedProgressUpdateTask;
import util.StringUtils;

/**
 * Runnable to update reading progress
 */
public class ProgressUpdateRunnable implements Runnable {
    
    /**
     * Application context from ProgressBroadcastReceiver; used to send the update broadcast.
     */
    public Context context;
    public String bookId;
    /**
     * Selects the branch in run(): 0, 4, or any other value for online books.
     */
    public int type;
    public String readPosition;
    /**
     * Already limited to 0..100 by the receiver, and stored as its String form.
     */
    public float progress;
    public String currentChapter;
    public int chapterType;
    /**
     * Written only on the online-book path, along with chapterId.
     */
    public float chapterProgress;
    public String chapterId;
    
    public ProgressUpdateRunnable(ProgressBroadcastReceiver receiver, Context context, String bookId,
            int type, String readPosition, float progress, String currentChapter,
            int chapterType, float chapterProgress, String chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.type = type;
        this.readPosition = readPosition;
        this.progress = progress;
        this.currentChapter = currentChapter;
        this.chapterType = chapterType;
        this.chapterProgress = chapterProgress;
        this.chapterId = chapterId;
    }
    
    @Override
    public void run() {
        if (this.type == 0) {
            // Turns the id into a long for the ? parameter; the fallback for a non-numeric id is
            // set in NovelUtility.
            long fileId = NovelUtility.parseLongOrDefault(bookId);
            DbManager dbManager = DbManager.getInstance();
            String progressText = String.valueOf(progress);
            String position = readPosition;
            String chapterTitle = currentChapter;
            // dataChanged is set before the update task is queued.
            dbManager.dataChanged = true;
            StringBuilder builder = new StringBuilder();
            // In order, the fragments passed to the StringUtils helpers form a condition over
            // download_id, gid and booktype (values 1 or 0), with one ? placeholder that is bound
            // to fileId.
            StringBuilder idBuilder = StringUtils.appendColumn(DownloadColumns.download_id, builder, " >=0  AND ");
            StringBuilder gidBuilder = StringUtils.appendColumn(DownloadColumns.gid, idBuilder, "=?  AND (");
            DownloadColumns bookType = DownloadColumns.booktype;
            String selection = StringUtils.buildSelection(dbManager,
                    StringUtils.appendCondition(bookType,
                            StringUtils.appendCondition(bookType, gidBuilder, " = ", 1, " OR "), " = ", 0, ")"));
            String[] selectionArgs = {String.valueOf(fileId)};
            dbManager.runTask(new TracedProgressUpdateTask(dbManager, progressText, position, chapterTitle,
                    selection, selectionArgs), null);
            // setPackage limits the broadcast to receivers in this app's own package; category_key
            // 6 goes with it.
            Intent intent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
            intent.putExtra("category_key", 6);
            intent.setPackage(context.getPackageName());
            // Sent right after runTask is called, so it may arrive before the queued update has
            // finished.
            context.sendBroadcast(intent);
        } else if (this.type == 4) {
            // TXT book
            String txtId = null;
            // The txt id of the book open in the reader is used when it is the book passed.
            OnlineBook currentBook = ReaderDataManager.getInstance().bookInfo;
            // If the reader's current book has this gid, its txt id is used; otherwise the passed
            // id is treated as the txt id.
            if (currentBook != null && TextUtils.equals(String.valueOf(currentBook.gid), bookId)) {
                txtId = currentBook.txtId;
            } else {
                txtId = bookId;
            }
            // Progress is written only when a record exists for the txt id, and this branch sends
            // no broadcast.
            if (DbManager.getInstance().getBookRecord(txtId) != null) {
                DbManager dbManager = DbManager.getInstance();
                String progressText = String.valueOf(progress);
                String position = readPosition;
                String chapterTitle = currentChapter;
                dbManager.dataChanged = true;
                StringBuilder builder = new StringBuilder();
                // Same pattern as type 0, matching on txtid with booktype values 4 or 5, and
                // binding txtId to the ?.
                StringBuilder txtIdBuilder = StringUtils.appendColumn(DownloadColumns.txtid, builder, "=?  AND (");
                DownloadColumns bookType = DownloadColumns.booktype;
                String selection = StringUtils.buildSelection(dbManager,
                        StringUtils.appendCondition(bookType,
                                StringUtils.appendCondition(bookType, txtIdBuilder, " = ", 4, " OR "), " = ", 5, ")"));
                String[] selectionArgs = {txtId};
                dbManager.runTask(new TracedProgressUpdateTask(dbManager, progressText, position, chapterTitle,
                        selection, selectionArgs), null);
            }
        } else {
            // Online books are looked up by their numeric id; any exception on this path is only
            // printed in debug builds.
            long onlineBookId = NovelUtility.parseLongOrDefault(bookId);
            try {
                OnlineBook book = DbManager.getInstance().getOnlineBook(onlineBookId);
                if (book != null) {
                    // The book's content type is passed as the first argument of both update
                    // calls.
                    int taskId = book.contentType;
                    String jsonCurChapter = book.currentChapter;
                    boolean validChapterJson = true;
                    boolean needAppendHijackInfo = false;
                    
                    // For content types other than 3, the chapter id and title are merged only
                    // when the stored current chapter parses as JSON; content type 3 always
                    // attempts the merge.
                    if (taskId != 3) {
                        if (TextUtils.isEmpty(jsonCurChapter)) {
                            validChapterJson = false;
                        } else {
                            try {
                                new JSONObject(jsonCurChapter);
                            } catch (Exception e) {
                                validChapterJson = false;
                                if (ProgressBroadcastReceiver.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (!validChapterJson) {
                            needAppendHijackInfo = false;
                        } else {
                            needAppendHijackInfo = true;
                        }
                    } else {
                        needAppendHijackInfo = true;
                    }
                    
                    // With content type 3 and a stored value that is not JSON, this constructor
                    // throws, the outer catch takes it, and the row is not updated.
                    if (needAppendHijackInfo && !TextUtils.isEmpty(jsonCurChapter)) {
                        // For example, a stored {"cid":"12"} gains hijack_chapter_id and
                        // hijack_current_chapter_title keys.
                        JSONObject json = new JSONObject(jsonCurChapter);
                        json.put("hijack_chapter_id", chapterId);
                        json.put("hijack_current_chapter_title", currentChapter);
                        jsonCurChapter = json.toString();
                    } else {
                        // Without a merge, the stored JSON is replaced by the plain current
                        // chapter title.
                        jsonCurChapter = currentChapter;
                    }
                    
                    // Only book type 1 also stores chapterType; every other type uses the call
                    // without it.
                    if (book.bookType == 1) {
                        DbManager.getInstance().updateChapterProgressWithType(taskId,
                                String.valueOf(progress), readPosition, jsonCurChapter, onlineBookId,
                                this.chapterType, this.chapterProgress, this.chapterId);
                    } else {
                        DbManager.getInstance().updateChapterProgress(taskId,
                                String.valueOf(progress), readPosition, jsonCurChapter, onlineBookId,
                                this.chapterProgress, this.chapterId);
                    }
                }
            } catch (Exception e) {
                if (ProgressBroadcastReceiver.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
