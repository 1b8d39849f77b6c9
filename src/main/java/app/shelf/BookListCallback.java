/*
 * List form of the single-book sync callback. When enabled and the list is non-empty, it clears
 * the shelf timestamps and tries syncFromList, then falls back to CloudSyncRegistry.syncBooks if
 * that returns false.
 */
package app.shelf;

import app.novel.task.ShelfSyncUtil;
import cloudsync.CloudSyncRegistry;

import java.util.List;

public class BookListCallback implements Callback2 {
    public final boolean enabled;
    public final List books;

    public BookListCallback(DbManager helper, boolean enabled, List books) {
        this.enabled = enabled;
        this.books = books;
    }

    @Override
    public void onComplete() {
        if (!enabled || books == null || books.isEmpty()) return;
        if (books == null || books.isEmpty()) return;
        ShelfSyncUtil.clearShelfTimestamps();
        if (!ShelfSyncUtil.syncFromList(books, ShelfSyncUtil.newListCallback(books, false), "")) {
            CloudSyncRegistry.INSTANCE.syncBooks(books);
        }
    }
}
