package detail;

import app.book.BookInfo;

/**
 * The result of a book detail request: the book it describes.
 */
public class BookDetailResult {
    public BookInfo bookInfo;
}
