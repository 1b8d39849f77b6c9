package app.book;

/**
 * Listener the host registers for the reader's bookmarks.
 */
public interface BookmarkListener {
}
