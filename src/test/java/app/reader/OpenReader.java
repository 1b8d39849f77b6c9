package app.reader;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.book.BookInfo;
import app.book.ChapterItem;
import model.BookModel;
import model.ChapterList;

/**
 * Opens the reader as the app does (ReaderManager's intent with the book) on a book of three
 * chapters, and taps the page as a reader does.
 */
public final class OpenReader {
    private OpenReader() {
    }

    public static ActivityController<FBReader> open(String bookId) {
        BookInfo book = new BookInfo();
        book.gid = bookId;
        Intent intent = new Intent("com.baidu.searchbox.reader.action.VIEW").putExtra("book_info", book);
        ActivityController<FBReader> controller = Robolectric.buildActivity(FBReader.class, intent).setup();
        FBReader reader = controller.get();
        ChapterList chapters = new ChapterList();
        for (int i = 1; i <= 3; i++) {
            chapters.items.add(new ChapterItem(String.valueOf(i), "Chapter " + i, null));
        }
        chapters.ready = true;
        reader.reader.pageView.setBookModel(new BookModel(chapters));
        reader.reader.jumpToPosition(0, "");
        return controller;
    }

    /** A tap in the middle of the page (the menu's tap zone). */
    public static void tapMiddle(FBReader reader) {
        long now = SystemClock.uptimeMillis();
        int x = reader.widget.getWidth() / 2;
        int y = reader.widget.getHeight() / 2;
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the shown button with the id (the last one laid over the page, i.e. the open menu's). */
    public static void tap(FBReader reader, int id) {
        View button = reader.findViewById(id);
        if (button == null || !button.isShown()) {
            throw new AssertionError("button not shown: " + reader.getResources().getResourceEntryName(id));
        }
        button.performClick();
    }
}
