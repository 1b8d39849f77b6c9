package app.reader.controller;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import model.BookModel;
import task.TaskListener;

/**
 * Ends the load of a local book file: on success the reader is marked ready and moved to the
 * chapter and offset the book was last read at (the start of the first chapter when none).
 */
public class LoadBookListener implements TaskListener {
    public final ReaderController controller;
    public final Context context;
    public final Book book;
    public final BookModel bookModel;

    public LoadBookListener(ReaderController controller, Context context, Book book, BookModel bookModel) {
        this.controller = controller;
        this.context = context;
        this.book = book;
        this.bookModel = bookModel;
    }

    @Override
    public void onTaskFinished(int what, Object... args) {
        if (what != 0) {
            return;
        }
        controller.initialized = true;
        controller.bookReady = true;
        int index = Math.max(0, book.getChapterIndex());
        String offset = book.getChapterOffset();
        if (TextUtils.isEmpty(offset)) {
            offset = BookModel.emptyValue(0, 0, 0);
        }
        controller.jumpToPosition(index, offset);
    }
}
