package bookmark;

/**
 * Holds the open book's bookmark list for the reader.
 */
public class BookmarkStore {
    public final BookmarkList bookmarks = new BookmarkList();

    public BookmarkList getBookmarkList() {
        return bookmarks;
    }
}
