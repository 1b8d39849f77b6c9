package logic;

import org.geometerplus.fbreader.book.Book;

/**
 * Told when a book bound to the reader has finished loading.
 */
public interface BookLoadListener {
    void onBookLoaded(Book book);
}
