package app.session;

import app.book.ChapterExtraInfo;
import model.BookModel;

/**
 * The reading session's shared state: the open book (the lite reader's ReadingState), its model and the
 * current chapter's extra info.
 */
public class ReaderContext extends state.ReadingState {
    public static ReaderContext instance;

    public BookModel bookModel;
    public ChapterExtraInfo extraInfo;

    public static synchronized ReaderContext getInstance() {
        if (instance == null) {
            instance = new ReaderContext();
        }
        return instance;
    }
}
