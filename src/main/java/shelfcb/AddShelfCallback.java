package shelfcb;

import android.content.Context;

import app.book.BookInfo;
import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import novel.sdk.base.shelf.data.ShelfManager;
import novel.shelf.NovelStatUtils;

/**
 * What the reader menu's add-to-shelf view does on a tap: puts the book on the shelf (synced to the
 * cloud) and reports the click.
 */
public class AddShelfCallback {
    public String area = "addshelf";

    public boolean onAddToShelf(Context context, BookInfo book) {
        if (context == null || book == null) {
            return false;
        }
        OnlineBook onlineBook = new OnlineBook(book);
        if (onlineBook.gid <= 0) {
            onlineBook.gid = NovelUtility.parseGid(book.gid);
        }
        if (onlineBook.gid <= 0) {
            return false;
        }
        onlineBook.name = book.name;
        ShelfManager.getInstance(context).addBook(onlineBook, true);
        NovelStatUtils.sendGidStat753("novel", "click", "reader_setting", area, null);
        return true;
    }
}
