package state;

import app.book.ChapterExtraInfo;
import org.geometerplus.fbreader.book.Book;

/**
 * What the lite reader is reading now: the book and the extras of its current chapter.
 */
public class ReadingState {
    public static ReadingState instance;

    public Book book;
    public ChapterExtraInfo chapterExtra;

    public static synchronized ReadingState getInstance() {
        if (instance == null) {
            instance = new ReadingState();
        }
        return instance;
    }
}
