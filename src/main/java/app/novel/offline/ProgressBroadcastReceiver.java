/*
 * Checks a reading-progress Intent and, when it is valid, hands the progress update to
 * ProgressUpdateRunnable on a background pool.
 */
package app.novel.offline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import runtime.AppContext;
import novel.shelf.NovelStatUtils;

/**
 * 更新阅读进度
 *
 */
public class ProgressBroadcastReceiver{


    public static final boolean DEBUG = AppContext.DEBUG;



    /**
     * Synchronized on the instance, so two calls on the same object validate and queue their
     * updates one at a time.
     */
    public synchronized void updateProgress(Context context, Intent intent) {

        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        String bookId = intent.getStringExtra("book_info_id");
        int type = intent.getIntExtra("book_info_type", -1);
        String readPosition = intent.getStringExtra("book_info_read_position");
        float progress = intent.getFloatExtra("book_info_read_progress", -1);
        String currentChapter = intent.getStringExtra("book_info_current_chapter");
        int chapterType = intent.getIntExtra("book_info_current_chapter_type", 0);
        float chapterProgress = intent.getFloatExtra("book_info_chapter_progress", 0);
        String chapterId = intent.getStringExtra("book_info_current_chapter_id");

        // A missing type reads as -1 and a missing progress as -1, so either one fails this check,
        // as do an empty book id or an empty read position.
        if (!TextUtils.isEmpty(bookId) && type >= 0 && !TextUtils.isEmpty(readPosition)
                && progress >= 0) {
            // Past the check above, progress can't be negative, so only values over 100 are reset,
            // e.g. 150 becomes 0.
            if (progress < 0 || progress > 100) {
                progress = 0;
            }
            // The application context goes to the background job instead of the caller's context,
            // and the job gets the name "UpdateStoryProgressRunnable" on the pool.
            NovelStatUtils.executeOnPool(new ProgressUpdateRunnable(this, context.getApplicationContext(), bookId, type,
                    readPosition, progress, currentChapter, chapterType, chapterProgress, chapterId),
                    "UpdateStoryProgressRunnable", 3);
        }
    }
}
