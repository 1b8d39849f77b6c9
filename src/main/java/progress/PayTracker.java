package progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.book.ChapterItem;
import app.book.ReaderHost;
import app.book.ReaderManager;
import base.ReaderBase;
import model.BookModel;
import model.ReadType;
import session.SessionState;

/**
 * Keeps the open book's progress and answers whether a chapter's page may be shown in full. The
 * last saved progress is kept in the reader's preferences under the book id; a reported progress
 * is kept as the last reported one. A chapter id the server replaced (oldChapterId) is saved under
 * its new id (newChapterId).
 */
public class PayTracker {
    public static final String PREFS = "reader_progress";

    public final String novelId;
    public final ReadType readType;
    public String oldChapterId;
    public String newChapterId;
    public ProgressInfo lastReported;

    public PayTracker(String novelId, ReadType readType) {
        this.novelId = novelId;
        this.readType = readType;
    }

    private static Context context() {
        ZLibrary lib = ZLibrary.Instance();
        return lib != null ? lib.getContext() : null;
    }

    /**
     * Whether the page from startKey to endKey of the chapter may be shown: the host must report the
     * chapter as paid. Without a host, a book model or the chapter, the answer is no.
     */
    public boolean checkPaid(int chapterIndex, String startKey, String endKey) {
        if (TextUtils.isEmpty(startKey) || TextUtils.isEmpty(endKey)) {
            return false;
        }
        Context context = context();
        SessionState session = SessionState.current;
        if (context == null || !(session instanceof ReaderBase)) {
            return false;
        }
        ReaderHost host = ReaderManager.getInstance(context).host;
        BookModel model = ((ReaderBase) session).getBookModel();
        if (host == null || model == null || model.chapterList == null) {
            return false;
        }
        ChapterItem item = model.chapterList.getItem(chapterIndex);
        if (item == null) {
            return false;
        }
        try {
            return host.isChapterPaid(Long.parseLong(item.cid));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Stores the progress as the book's last read place. */
    public void save(ProgressInfo info) {
        Context context = context();
        if (info == null || context == null || TextUtils.isEmpty(novelId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit()
                .putInt(novelId + ":index", info.chapterIndex)
                .putString(novelId + ":id", info.chapterId)
                .putString(novelId + ":name", info.chapterName)
                .putString(novelId + ":progress", info.progress)
                .putString(novelId + ":excerpt", info.excerpt)
                .putString(novelId + ":date", info.date)
                .apply();
    }

    /** Keeps the progress as the last one reported for the book. */
    public void report(ProgressInfo info) {
        lastReported = info;
    }
}
