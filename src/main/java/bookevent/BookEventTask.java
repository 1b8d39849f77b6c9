package bookevent;

import app.chapter.OnlineBook;
import novel.ui.StatisticsLogger;

/**
 * Reports one event (for example "chapter_pay") about a book, off the caller's thread.
 */
public class BookEventTask implements Runnable {
    public final OnlineBook book;
    public final String key;

    public BookEventTask(OnlineBook book, String key) {
        this.book = book;
        this.key = key;
    }

    @Override
    public void run() {
        if (book == null || key == null) {
            return;
        }
        StatisticsLogger.event(key, book.gid, book.name);
    }
}
