package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import co.TurnDirection;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NovelServer;
import server.ReaderRoutes;

/**
 * Turning pages by tap in a book opened from the shelf: the right third of the page shows the
 * chapter's following pages and, past its end, the next chapter's own text (asked for by its cid);
 * the left third turns back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageTurnTest {
    NovelServer server;

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void rightThirdTurnsPagesAndIntoTheNextChapter() throws Exception {
        server = NovelServer.start();
        ReaderRoutes routes = ReaderRoutes.install(server).book(6301L, "One", ReaderOpenBookTest.paragraphs("first", 80),
                "Two", ReaderOpenBookTest.paragraphs("second", 3), "Three", "third");
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6301L, "Paged Book");
        String page = ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1\n");
        assertFalse(page, page.contains("first chapter line 80"));

        ZLAndroidWidget widget = reader.widget;
        OpenReader.tap(widget, 800, 800);
        String next = ReaderOpenBookTest.drawn(widget);
        assertFalse(next, next.contains("first chapter line 1\n"));
        assertTrue(next, next.contains("first chapter line"));

        for (int i = 0; i < 20 && reader.reader.pageView.state.chapterIndex == 0; i++) {
            OpenReader.tap(widget, 800, 800);
        }
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        ReaderOpenBookTest.waitForPageText(reader, "second chapter line 1");
        assertTrue(routes.askedCids.toString(), routes.askedCids.contains(routes.chapter(6301L, 1).cid));

        OpenReader.tap(widget, 100, 800);
        assertEquals(0, reader.reader.pageView.state.chapterIndex);
        assertTrue(ReaderOpenBookTest.drawn(widget).contains("first chapter line 80"));
    }

    @Test
    public void aDragSlidesThePageAndTurnsPastTheThreshold() throws Exception {
        server = NovelServer.start();
        ReaderRoutes.install(server).book(6302L, "One", ReaderOpenBookTest.paragraphs("first", 80), "Two", "second");
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6302L, "Dragged Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1\n");
        final ZLAndroidWidget widget = reader.widget;

        touch(widget, MotionEvent.ACTION_DOWN, 900);
        touch(widget, MotionEvent.ACTION_MOVE, 500);
        // while the finger holds the page, the view shows the page bitmaps the render thread drew
        ReaderOpenBookTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return widget.pageCache.isReady(TurnDirection.current) && widget.pageCache.isReady(TurnDirection.next);
            }
        });
        assertEquals("", ReaderOpenBookTest.drawn(widget));
        touch(widget, MotionEvent.ACTION_MOVE, 100);
        touch(widget, MotionEvent.ACTION_UP, 100);
        String next = ReaderOpenBookTest.drawn(widget);
        assertFalse(next, next.contains("first chapter line 1\n"));
        assertTrue(next, next.contains("first chapter line"));

        // a short drag back leaves the page where it is
        touch(widget, MotionEvent.ACTION_DOWN, 100);
        touch(widget, MotionEvent.ACTION_MOVE, 150);
        touch(widget, MotionEvent.ACTION_UP, 150);
        assertEquals(next, ReaderOpenBookTest.drawn(widget));
    }

    @Test
    public void withVerticalTurningAnUpwardDragOfAPageTurnsIt() throws Exception {
        settings.ReaderSettings.getInstance().horizontal.set(false);
        server = NovelServer.start();
        ReaderRoutes.install(server).book(6303L, "One", ReaderOpenBookTest.paragraphs("first", 80), "Two", "second");
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6303L, "Scrolled Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1\n");
        final ZLAndroidWidget widget = reader.widget;
        int bottom = widget.getHeight() - 1;

        touch(widget, MotionEvent.ACTION_DOWN, 400, bottom);
        touch(widget, MotionEvent.ACTION_MOVE, 400, bottom - 100);
        assertTrue(widget.animation instanceof app.reader2.ScrollPageView);
        touch(widget, MotionEvent.ACTION_MOVE, 400, 0);
        touch(widget, MotionEvent.ACTION_UP, 400, 0);
        String next = ReaderOpenBookTest.drawn(widget);
        assertFalse(next, next.contains("first chapter line 1\n"));
        assertTrue(next, next.contains("first chapter line"));
        settings.ReaderSettings.getInstance().horizontal.set(true);
    }

    static void touch(ZLAndroidWidget widget, int action, int x) {
        touch(widget, action, x, 800);
    }

    static void touch(ZLAndroidWidget widget, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
