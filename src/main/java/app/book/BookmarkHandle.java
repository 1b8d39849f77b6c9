package app.book;

import bookmark.BookmarkData;

/**
 * A bookmark read back from a book's bookmark file.
 */
public class BookmarkHandle {
    public final BookmarkData data;

    public BookmarkHandle(BookmarkData data) {
        this.data = data;
    }
}
