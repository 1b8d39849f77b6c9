package app.reader.menu;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.BookInfo;
import app.reader.ad.ReaderDataHolder;
import app.reader.library.ZLibraryApp;
import base.core.ui.activity.ZLActivity;

/**
 * Reaches the reader screens and the open book from anywhere in the reader.
 */
public final class AppState {

    private AppState() {
    }

    private static ZLActivity currentActivity() {
        ZLibraryApp app = (ZLibraryApp) ZLibraryApp.Instance();
        return app != null ? app.getCurrentActivity() : null;
    }

    /** The full reader when it is the reader activity in front, else null. */
    public static FBReader getFbReader() {
        ZLActivity activity = currentActivity();
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    /** The lite reader when it is the reader activity in front, else null. */
    public static LiteReaderActivity getIxleTia() {
        ZLActivity activity = currentActivity();
        return activity instanceof LiteReaderActivity ? (LiteReaderActivity) activity : null;
    }

    /**
     * The book the front reader was opened with (else the book the data repository holds), as
     * JSON: id, gid, cid, name, author, readType, mode, extraInfo. Null when there is none.
     */
    public static JSONObject getBookInfoJson() {
        BookInfo book = null;
        FBReader fbReader = getFbReader();
        LiteReaderActivity lite = getIxleTia();
        if (fbReader != null) {
            book = fbReader.bookInfo;
        } else if (lite != null) {
            book = lite.bookInfo;
        }
        if (book == null) {
            book = ReaderDataHolder.repository.currentBook;
        }
        if (book == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", book.id);
            json.put("gid", book.gid);
            json.put("cid", book.chapterId != null ? book.chapterId : book.cid);
            json.put("name", book.name);
            json.put("author", book.author);
            json.put("readType", book.readType);
            json.put("mode", book.mode);
            json.put("extraInfo", book.extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
