/*
 * Once a write completes, pushes one book to cloud sync if enabled. It clears the shelf timestamps
 * and tries ShelfSyncUtil.syncSingleItem, then falls back to CloudSyncRegistry.syncBook when that
 * returns false. It does nothing when disabled or when book is null.
 */
package app.shelf;

import app.chapter.OnlineBook;
import app.novel.task.CloudSyncItemCallback;
import app.novel.task.ShelfSyncUtil;
import cloudsync.CloudSyncRegistry;

public class BookCallback implements Callback2 {
    public final boolean enabled;
    public final OnlineBook book;

    public BookCallback(DbManager helper, boolean enabled, OnlineBook book) {
        this.enabled = enabled;
        this.book = book;
    }

    @Override
    public void onComplete() {
        if (!enabled) return;
        OnlineBook book = this.book;
        if (book == null) return;
        ShelfSyncUtil.clearShelfTimestamps();
        CloudSyncItemCallback callback = new CloudSyncItemCallback(false, book);
        if (!ShelfSyncUtil.syncSingleItem(book, callback, "")) {
            CloudSyncRegistry.INSTANCE.syncBook(book);
        }
    }
}
