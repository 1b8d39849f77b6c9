package app.end;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.ReaderHost;
import app.book.ReaderManager;
import model.BookModel;

/**
 * Opens the end-of-book page once the last chapter was scrolled past: the host is sent the book's
 * id, read type and chapter count, and shows its end page from them.
 */
public final class EndPageLauncher {
    public static final String EVENT = "showBookEndPage";

    private EndPageLauncher() {
    }

    public static void show(Context context, String novelId, Book book, BookModel bookModel) {
        if (context == null || book == null) {
            return;
        }
        ReaderHost host = ReaderManager.getInstance(context).host;
        if (host == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("gid", novelId);
            data.put("readType", book.getReadType() != null ? book.getReadType().ordinal() : 0);
            data.put("chapterCount", bookModel != null && bookModel.chapterList != null ? bookModel.chapterList.items.size() : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        host.sendJsonEvent(context, EVENT, data);
    }
}
