/*
 * Reports reading statistics from reader lifecycle events. Resume stamps a start time and reports
 * the book's read type. Pause reports the time elapsed since that stamp. A page turn into another
 * chapter logs an event with the book name and the new chapter's id, and start schedules
 * ReaderEncodingStatsTask. Resume and pause statistics are sent only when the statistic manager
 * has a listener set.
 */
package app.render;

import android.content.Context;
import android.os.SystemClock;

import app.book.ChapterExtraInfo;
import app.reader.base.ReaderLifecycleAdapter;
import app.book.ChapterItem;
import app.reader.menu.AppState;
import app.session.ReaderContext;
import session.ReaderSessions;
import app.task.TaskRunner;
import statistic.NovelStatisticListener;
import statistic.StatisticEvent;
import statistic.StatisticManager;

import org.geometerplus.fbreader.book.Book;

public final class ReadingTimeListener extends ReaderLifecycleAdapter {

    /**
     * Set on resume and read on pause; a pause with no earlier resume measures from zero.
     */
    public long startTime;
    public long endTime;

    @Override
    public void onActivityPause(Context context) {
        endTime = SystemClock.uptimeMillis();
        // Example: resumed at 10000 ms and paused at 12500 ms gives the duration string "2500ms".
        // uptimeMillis does not advance during deep sleep, so time spent asleep is not counted.
        long totalT = endTime - startTime;
        String duration = totalT + "ms";
        NovelStatisticListener stat = StatisticManager.sInstance.listener;
        if (stat != null) {
            stat.onStatisticEvent(StatisticEvent.EVENT_LOG_READING_TIME, duration, String.valueOf(1));
        }
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapIndex, int newPageIndex, int newChapIndex) {
        // Turns within the same chapter log nothing.
        if (oldChapIndex != newChapIndex) {
            ChapterExtraInfo extraInfo = ReaderContext.getInstance().extraInfo;
            String bookName = extraInfo != null ? extraInfo.bookName : "";
            // The new chapter index is passed as the chapter lookup key.
            ChapterItem chapterItem = AppState.getChapter(newChapIndex);
            String clickBlock = chapterItem != null ? chapterItem.chapterId : "";
            ReaderSessions.logEvent("856", "online",
                    "free_chapter",
                    "zhuanma", bookName, clickBlock, null);
        }
    }

    @Override
    public void onActivityStart(Context context) {
        // The statistics task runs 300 ms later instead of inside the start callback.
        TaskRunner.postDelayed(new ReaderEncodingStatsTask(this), 300);
    }

    @Override
    public void onActivityResume(Context context) {
        // The start stamp is reset on every resume, so each pause measures only the most recent
        // visible stretch.
        startTime = SystemClock.uptimeMillis();
        Book book = ReaderContext.getInstance().book;
        String type = "";
        NovelStatisticListener stat = StatisticManager.sInstance.listener;
        // The read type is sent as a string, or as an empty string when no book is open.
        type = book != null ? String.valueOf(book.getReadType()) : "";
        if (stat != null) {
            stat.onStatisticEvent(StatisticEvent.UBC_EVENT_START_READING, type, "");
        }
    }
}
