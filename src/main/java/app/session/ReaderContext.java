package app.session;

import org.geometerplus.fbreader.book.Book;

import app.book.ChapterExtraInfo;
import model.BookModel;

/**
 * The reading session's shared state: the open book, its model and the current chapter's extra info.
 */
public class ReaderContext {
    public static ReaderContext instance;

    public Book book;
    public BookModel bookModel;
    public ChapterExtraInfo extraInfo;

    public static synchronized ReaderContext getInstance() {
        if (instance == null) {
            instance = new ReaderContext();
        }
        return instance;
    }
}
