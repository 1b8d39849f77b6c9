package app.reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import server.NovelServer;
import server.ReaderRoutes;

/**
 * Opens a book of three chapters from the Shelf tab, as a reader does, and taps the page as a reader
 * does.
 */
public final class OpenReader {
    private OpenReader() {
    }

    /**
     * Puts a book of three chapters ("Chapter 1" to "Chapter 3") in the server replacement and on
     * the shelf, and opens it from the Shelf tab.
     */
    public static ActivityController<FBReader> open(String bookId) {
        long gid = gid(bookId);
        forgetHost();
        try {
            NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
            ReaderRoutes routes = server.get("reader.routes");
            if (routes == null) {
                routes = ReaderRoutes.install(server);
            }
            routes.book(gid, "Chapter 1", "Chapter 1 text\nChapter 1 end", "Chapter 2", "Chapter 2 text\nChapter 2 end",
                    "Chapter 3", "Chapter 3 text\nChapter 3 end");
            ActivityController<FBReader> controller = ReaderOpenBookTest.startFromShelf(RuntimeEnvironment.getApplication(), gid, bookId);
            ReaderOpenBookTest.waitForPageText(controller.get(), "Chapter 1 text");
            return controller;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The gid the book of this name is opened under. */
    public static long gid(String bookId) {
        return 7000L + (bookId.hashCode() & 0x3ff);
    }

    /**
     * The app makes its reader host once a process, with the application it runs in; each test has an
     * application of its own, so the host an earlier test made is let go.
     */
    public static void forgetHost() {
        app.book.ReaderManager.getInstance(RuntimeEnvironment.getApplication()).host = null;
    }

    /** The tracker of the top activity, where the app's dialogs and popups show, is made again for this test's application. */
    public static void trackActivities() {
        app.ui.listeners.ActivityTracker.instance = null;
        platform.core.tips.ui.AdFreeTipUi.activityTracker = null;
        platform.core.tips.ui.AdFreeTipUi.getInstance().init();
    }

    /** The device's network, by its ConnectivityManager type (Robolectric's own is a mobile one). */
    public static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** A tap in the middle of the page (the menu's tap zone). */
    public static void tapMiddle(FBReader reader) {
        tap(reader.widget, reader.widget.getWidth() / 2, reader.widget.getHeight() / 2);
    }

    /** A tap on the right of the page (the next page's tap zone). */
    public static void tapRight(FBReader reader) {
        tap(reader.widget, reader.widget.getWidth() * 5 / 6, reader.widget.getHeight() / 2);
    }

    /** A tap at (x, y) of the view: a finger down, then up 50 ms later. */
    public static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the shown button with the id (the last one laid over the page, i.e. the open menu's). */
    public static void tap(FBReader reader, int id) {
        View button = reader.findViewById(id);
        if (button == null || !button.isShown()) {
            throw new AssertionError("button not shown: " + reader.getResources().getResourceEntryName(id));
        }
        button.performClick();
    }

    /** Holds once a layout pass has put the list on screen with its rows. */
    public static Callable<Boolean> laidOut(final ListView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isShown() && list.getHeight() > 0 && list.getChildCount() > 0;
            }
        };
    }
}
