package state;

import app.book.ChapterExtraInfo;
import org.geometerplus.fbreader.book.Book;

/**
 * What the lite reader is reading now: the book and the extras of its current chapter. It is the
 * reading session's state (app.session.ReaderContext), which keeps the one book both readers open.
 */
public class ReadingState {
    public Book book;
    public ChapterExtraInfo chapterExtra;

    public static ReadingState getInstance() {
        return app.session.ReaderContext.getInstance();
    }
}
