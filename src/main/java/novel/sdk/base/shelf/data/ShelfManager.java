package novel.sdk.base.shelf.data;

import android.content.Context;
import android.text.TextUtils;

import app.book.BookInfo;
import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import app.novel.offline.ReaderDataManager;
import app.novel.task.BookKeys;
import app.shelf.BookCallback;
import app.shelf.DbManager;
import app.shelf.SaveBookTransaction;

import novel.flow.FlowRecord;
import org.json.JSONObject;
import ubc.UbcManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Front of the shelf for the rest of the app: puts books on the shelf (then syncs them), answers
 * whether a book is on it, lists it for the guest upload, and carries the stat event listener the
 * pay and shelf stats report to. Its events go to the one UBC service of {@link UbcManager}.
 */
public class ShelfManager extends UbcManager {

    public static volatile ShelfManager instance;

    public ShelfManager() {
    }

    public static ShelfManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new ShelfManager();
                }
            }
        }
        return instance;
    }

    /** The shelf as the guest sync uploads it: gid, name and reading position of each book. */
    public static List<BookKeys> getBookList() {
        List<BookKeys> list = new ArrayList<BookKeys>();
        for (OnlineBook book : DbManager.getInstance().getOnlineBooks()) {
            BookKeys keys = new BookKeys();
            keys.bookId = String.valueOf(book.gid);
            keys.bookName = book.name == null ? "" : book.name;
            keys.bookUrl = book.tag == null ? "" : book.tag;
            list.add(keys);
        }
        return list;
    }

    public boolean isOnShelf(long gid) {
        return gid > 0 && DbManager.getInstance().queryBook(gid) != null;
    }

    /** Puts the book on the shelf (again, if it was taken off) and, with sync, sends it to the cloud. */
    public void addBook(OnlineBook book, boolean sync) {
        if (book == null || book.gid <= 0) {
            return;
        }
        DbManager db = DbManager.getInstance();
        book.operateStatus = "add";
        book.operateTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(book.cuid)) {
            book.cuid = NovelUtility.getCuid();
        }
        // The row is looked up inside the transaction, so two adds in a row give one row.
        db.runTask(new SaveBookTransaction(db, book, true), new BookCallback(db, sync, book));
    }

    /** Puts a book open in the reader on the shelf as read online (content type 1) and syncs it. */
    public void addBook(BookInfo book) {
        if (book == null) {
            return;
        }
        OnlineBook onlineBook = new OnlineBook();
        onlineBook.gid = NovelUtility.parseGid(book.gid);
        onlineBook.name = book.name;
        onlineBook.contentType = 1;
        addBook(onlineBook, true);
    }

    /** A book is free when its free flag is "1"; "0" or no flag means charged. */
    public boolean isFree(BookInfo book) {
        return book != null && "1".equals(book.free);
    }

    /**
     * Opens a book in the reader from a scheme's parameters: gid, name, author and cover at chapter
     * cid; from is where the open came from and flag the book's type.
     */
    public void openBook(Context context, String gid, String from, int flag, String cid, String name,
            String author, String image, boolean firstDownload, String updateTime) {
        BookInfo book = new BookInfo(gid, name, flag, null, cid, null, null, from, author, image, null,
                NovelUtility.parseLongOrDefault(cid));
        ReaderDataManager.getInstance().setCurrentChapter(context, book, false);
    }

    public void addItem(OnlineBook book, boolean sync) {
        addBook(book, sync);
    }

    public void addToShelf(OnlineBook book, boolean sync) {
        addBook(book, sync);
    }

    public String buildParams(String content) {
        return content;
    }

    public String wrapContent(String content) {
        return content;
    }

    public EventService getEventListener() {
        return getUbcService();
    }

    public EventService getEventLogger() {
        return getUbcService();
    }

    /** Sends a stat event to the listener, if one is set. */
    public void send(String eventId, JSONObject content) {
        EventService listener = getUbcService();
        if (listener != null && content != null) {
            listener.onEvent(eventId, content.toString());
        }
    }

    public FlowRecord beginFlow(String id) {
        return new FlowRecord(id);
    }

    public FlowRecord beginFlowWithType(String id, int option) {
        return new FlowRecord(id, option);
    }

    public FlowRecord startFlow(String id) {
        return beginFlow(id);
    }

    public FlowRecord startFlow(String id, int option) {
        return beginFlowWithType(id, option);
    }

    public FlowRecord startSimpleFlow(String id) {
        return beginFlow(id);
    }

    public ShelfManager getFlowService() {
        return this;
    }

    /** Ends the flow and reports its value under the flow's id. */
    public void flowEnd(FlowRecord.Flow flow) {
        if (flow == null) {
            return;
        }
        flow.end();
        EventService listener = getUbcService();
        if (listener != null) {
            listener.onEvent(flow.id, flow.value == null ? "" : flow.value);
        }
    }
}
