package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.book.ChapterItem;
import base.ReaderBase;
import model.BookModel;
import session.SessionState;

/**
 * Small helpers of the reader: chapter keys of the open book, read percent, network type and toasts.
 */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    private static ChapterItem chapter(int chapterIndex) {
        SessionState session = SessionState.current;
        BookModel model = session instanceof ReaderBase ? ((ReaderBase) session).getBookModel() : null;
        return model != null && model.chapterList != null ? model.chapterList.getItem(chapterIndex) : null;
    }

    /** The chapter's id in the open book, "" when there is no such chapter. */
    public static String toChapterId(int chapterIndex) {
        ChapterItem item = chapter(chapterIndex);
        return item != null && item.cid != null ? item.cid : "";
    }

    /** The chapter's key "index|id" in the open book, "" when there is no such chapter. */
    public static String getChapterKey(int chapterIndex) {
        ChapterItem item = chapter(chapterIndex);
        return item != null ? chapterIndex + "|" + (item.cid != null ? item.cid : "") : "";
    }

    /**
     * The read percent (0 to 100) of a place in the book: from the book fraction when it is known
     * (not negative), else from the chapter's share of the open book's chapters.
     */
    public static float computeProgress(float progress, int chapterIndex) {
        if (progress >= 0f) {
            return Math.min(100f, progress * 100f);
        }
        SessionState session = SessionState.current;
        BookModel model = session instanceof ReaderBase ? ((ReaderBase) session).getBookModel() : null;
        int count = model != null && model.chapterList != null ? model.chapterList.items.size() : 0;
        if (count <= 0 || chapterIndex < 0) {
            return 0f;
        }
        return Math.min(100f, chapterIndex * 100f / count);
    }

    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }

    /** 0 no network, 1 wifi, 2 any other network. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    /** Shows text as a toast; the toast type is the reader's position name for it (e.g. "bottom_normal"). */
    public static void showToast(Context context, String type, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
