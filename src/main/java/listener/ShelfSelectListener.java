package listener;

/**
 * Receives a book row's action (start/pause its download) and remove requests, by gid.
 */
public interface ShelfSelectListener {
    void onBookAction(long bookId);

    void onBookRemove(long bookId);
}
