package app.novel.cache;

import android.content.Context;

import org.json.JSONObject;

import app.chapter.OnlineBook;
import app.shelf.DbManager;

import java.util.List;

/**
 * The shelf's recently read books, newest first, and the last one read as JSON.
 */
public final class ShelfRecentCache {

    public static volatile JSONObject lastReadBook;
    /** Set while a reload of lastReadBook is queued. */
    public static volatile boolean pending;

    private ShelfRecentCache() {
    }

    public static List<OnlineBook> getAll() {
        return DbManager.getInstance().getOnlineBooks();
    }

    /** The book read last, or null when the shelf has none. */
    public static JSONObject loadLastReadBook(Context context) {
        List<OnlineBook> books = DbManager.getInstance(context).getOnlineBooks();
        if (books.isEmpty()) {
            return null;
        }
        OnlineBook book = books.get(0);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", String.valueOf(book.gid));
            json.putOpt("name", book.name);
            json.putOpt("author", book.author);
            json.putOpt("image", book.coverUrl);
            json.putOpt("cid", book.currentCid);
            json.put("readTime", book.readTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
