/*
 * Completion callback that hands one saved book to cloud sync when auto-fetch was requested and
 * the book is not a recommended one. Only a book of bookType 2 whose record DbManager finds by gid
 * goes on.
 */
package app.shelf;

import android.text.TextUtils;

import app.chapter.BaseModel;
import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import app.novel.task.CloudSyncItemCallback;
import app.novel.task.ShelfSyncUtil;
import cloudsync.CloudSyncRegistry;
import app.novel.shelf.NovelBookShelfManager;

public class BookAutoFetchTask implements Callback2 {
    public final OnlineBook item;
    public final DbManager host;
    public final boolean autoFetch;

    public BookAutoFetchTask(DbManager host, OnlineBook item, boolean autoFetch) {
        this.host = host;
        this.item = item;
        this.autoFetch = autoFetch;
    }

    @Override
    public void onComplete() {
        boolean isRecommend = NovelBookShelfManager.getInstance().isRecommended(item.gid);
        if (autoFetch && !isRecommend) {
            if (item.bookType == 2) {
                BaseModel book = host.getBookById(String.valueOf(item.gid));
                if (book != null) {
                    // With an empty current account, the shelf timestamps are cleared instead of
                    // syncing the book.
                    if (TextUtils.isEmpty(NovelUtility.getCurrentAccount())) {
                        ShelfSyncUtil.clearShelfTimestamps();
                    } else {
                        boolean result = ShelfSyncUtil.syncSingleItem(book, new CloudSyncItemCallback(true, book), "");
                        // A false result from the immediate sync registers the book with
                        // CloudSyncRegistry instead.
                        if (!result) {
                            CloudSyncRegistry.instance.register(book);
                        }
                    }
                }
            }
        }
    }
}
