/*
 * Background task that puts a book on the shelf once the user confirms; onOptionClicked submits it
 * to a pool. Type 4 books are stored in the local database from the book the reader currently
 * holds, and every other type goes through ShelfManager as a new shelf entry.
 */
package app.novel.guide;

import app.book.BookInfo;
import app.chapter.OnlineBook;
import app.novel.offline.ReaderDataManager;
import app.shelf.DbManager;
import novel.sdk.base.shelf.data.ShelfManager;
import runtime.AppContext;

public class AddNovelRunnable implements Runnable {
    public final BookInfo novelInfo;
    public final long timestamp;

    public AddNovelRunnable(NovelInstallManager instance, BookInfo info, long timestamp) {
        this.novelInfo = info;
        this.timestamp = timestamp;
    }


    @Override
    public void run() {
        if (this.novelInfo == null) {
            return;
        }
        OnlineBook book;
        // For type 4 the lookup key falls back to the gid when no book is loaded, but an insert
        // happens only when a loaded book exists and is not yet in the database.
        if (this.novelInfo.type == 4) {
            book = ReaderDataManager.getInstance().bookInfo;

            String key = book != null ? book.txtId
                    : this.novelInfo.gid;

            if (DbManager.getInstance().findByTxtid(key) == null && book != null) {
                DbManager.getInstance().insertIfAbsent(book);
            }
        } else {
            OnlineBook onlineBook = new OnlineBook();
            // Only non-type-4 books reach this branch, so the timestamp here is the gid parsed as
            // a long by onOptionClicked.
            onlineBook.operateTime = this.timestamp;
            onlineBook.name = this.novelInfo.name;
            onlineBook.readTime = -1L;
            onlineBook.bookType = 2;
            onlineBook.extraInfo = this.novelInfo.extraInfo;
            ShelfManager.getInstance(AppContext.getContext()).addBook(onlineBook, true);
        }
    }
}
