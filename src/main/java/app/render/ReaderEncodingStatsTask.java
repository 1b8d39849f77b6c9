/*
 * Logs a single statistics event tagged with the current book name and chapter id, using an empty
 * string for either one when it is unavailable. The constructor argument is ignored.
 * ReadingTimeListener schedules this task when the reader activity starts.
 */
package app.render;

import app.book.ChapterExtraInfo;
import app.book.ChapterItem;
import app.reader.menu.AppState;
import app.session.ReaderContext;
import session.ReaderSessions;

public class ReaderEncodingStatsTask implements Runnable {

    public ReaderEncodingStatsTask(ReadingTimeListener readingTimeListener) {
    }

    @Override
    public void run() {
        ChapterExtraInfo extraInfo = ReaderContext.getInstance().extraInfo;
        String bookName = extraInfo != null ? extraInfo.bookName : "";
        // An index of -1 is passed as the chapter lookup key; a null result leaves the chapter id
        // empty.
        ChapterItem chapterItem = AppState.getChapter(-1);
        String clickBlock = chapterItem != null ? chapterItem.chapterId : "";
        ReaderSessions.logEvent("933", "show",
                "encodereader",
                "", bookName, clickBlock, null);
    }
}
