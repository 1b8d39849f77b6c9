package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import app.reader2.EmptyStateViews;
import app.reader2.ShiftPageViewController;
import io.PageState;
import server.NovelServer;
import server.ReaderRoutes;

/**
 * In the scrolling page mode a chapter picked in the catalogue is loaded and the page list moves to it, holding no
 * pages of the chapter left; a chapter taken down, reached by the catalogue or by scrolling, offers the next one; with the server stopped, a page's loading
 * layer closes to the no-network page, whose retry loads the chapter once the server is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderScrollCatalogTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
        ShiftPageViewController.isInitialized = false;
    }

    @Test
    public void catalogueChapterShowsInTheScrollingList() throws Exception {
        final FBReader reader = OpenReader.open("scrollcatalog1").get();
        final ShiftPageViewController pages = tapCatalogueRowInScrollMode(reader, 2);

        ReaderOpenBookTest.waitFor("chapter 3 on top of the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int first = pages.listView.getFirstVisiblePosition();
                return first < pages.adapter.getCount() && pages.adapter.getItem(first).chapterIndex == 2
                        && pages.adapter.getItem(first).type == PageState.Ready;
            }
        });
        assertEquals(2, reader.reader.pageView.state.chapterIndex);
        // the list holds the chapter jumped to and the ones beside it, not the first chapter's pages
        for (int i = 0; i < pages.adapter.getCount(); i++) {
            assertNotEquals(0, pages.adapter.getItem(i).chapterIndex);
        }
    }

    @Test
    public void takenDownChapterOffersTheNextOneAndItsTapOpensIt() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        ReaderRoutes routes = server.get("reader.routes") != null ? server.<ReaderRoutes>get("reader.routes") : ReaderRoutes.install(server);
        routes.book(6401L, "One", "one text", "Two", "two text", "Three", "three text");
        routes.chapter(6401L, 1).status = 2;
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6401L, "Withdrawn Book");
        ReaderOpenBookTest.waitForPageText(reader, "one text");
        final ShiftPageViewController pages = tapCatalogueRowInScrollMode(reader, 1);

        final TextView[] next = new TextView[1];
        ReaderOpenBookTest.waitFor("the taken-down chapter's page", () -> {
            next[0] = (TextView) pages.listView.findViewById(R.id.empty_btn_reload);
            return next[0] != null && next[0].isShown();
        });
        // the jump's other loads have ended and reached the list, which no late refresh binds again
        ReaderOpenBookTest.settleList(pages);
        next[0] = (TextView) pages.listView.findViewById(R.id.empty_btn_reload);
        assertEquals("前往下章", next[0].getText().toString());
        View page = (View) next[0].getParent();
        while (page.findViewById(R.id.detail_title) == null) {
            page = (View) page.getParent();
        }
        assertEquals(reader.getString(R.string.bdreader_chapter_taken_down), ((TextView) page.findViewById(R.id.detail_title)).getText().toString());
        next[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the reader turns to chapter 3, and the list, loaded again from it, holds it on top
        ReaderOpenBookTest.waitFor("chapter 3 opened", () -> {
            int first = pages.listView.getFirstVisiblePosition();
            return reader.reader.pageView.state.chapterIndex == 2 && first < pages.adapter.getCount()
                    && pages.adapter.getItem(first).chapterIndex == 2;
        });
    }

    @Test
    public void takenDownChapterReachedByScrollingLeadsToTheNextOneInOneTap() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        ReaderRoutes routes = server.get("reader.routes") != null ? server.<ReaderRoutes>get("reader.routes") : ReaderRoutes.install(server);
        routes.book(6404L, "One", "one text", "Two", "two text", "Three", "three text");
        routes.chapter(6404L, 1).status = 2;
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6404L, "Scrolled Withdrawn Book");
        ReaderOpenBookTest.waitForPageText(reader, "one text");
        final ShiftPageViewController pages = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor("the page list", () -> ShiftPageViewController.isInitialized && pages.listView.isShown() && pages.adapter.getCount() > 0);
        // a finger drags the list up to its end, where the next drag adds the taken-down chapter's page and moves it on top
        for (int d = 0; d < 3; d++) {
            dragUp(pages.listView);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final TextView[] next = new TextView[1];
        ReaderOpenBookTest.waitFor("the taken-down chapter's page on top", () -> {
            next[0] = (TextView) pages.listView.findViewById(R.id.empty_btn_reload);
            View page = next[0];
            while (page != null && page.getParent() != pages.listView) {
                page = (View) page.getParent();
            }
            return page != null && next[0].isShown() && page.getTop() <= 0 && page.getBottom() > 0;
        });
        next[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForChapterOnTop(pages, 2);
    }

    @Test
    public void failedChapterLoadingXShowsTheNoNetworkPageAndItsRetryTheChapter() throws Exception {
        String[] book = {"One", "one text", "Two", "two text", "Three", "three text"};
        ReaderRoutes.install(NovelServer.get() != null ? NovelServer.get() : NovelServer.start()).book(6402L, book);
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6402L, "Offline Book");
        ReaderOpenBookTest.waitForPageText(reader, "one text");
        NovelServer.get().stop();
        final ShiftPageViewController pages = tapCatalogueRowInScrollMode(reader, 2);
        final View[] reload = new View[1];
        ReaderOpenBookTest.waitFor("the failed chapter's page", () -> {
            reload[0] = pages.listView.findViewById(R.id.empty_btn_reload);
            return reload[0] != null && reload[0].isShown();
        });
        // the retry's load not answered yet: the loading layer's X shows the no-network page
        holdLoads(true);
        try {
            // the jump's other loads have ended and reached the list, which no late refresh binds again
            ReaderOpenBookTest.settleList(pages);
            reload[0] = pages.listView.findViewById(R.id.empty_btn_reload);
            View page = pages.listView.getChildAt(0);
            reload[0].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View close = page.findViewById(R.id.content_loading_view).findViewById(R.id.close);
            assertTrue(close.isShown());
            close.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.findViewById(R.id.content_error_view).isShown());
            assertFalse(close.isShown());
            assertFalse(reader.isFinishing());
        } finally {
            holdLoads(false);
        }

        // once the server is back, the page's retry loads the chapter
        ReaderRoutes.install(NovelServer.start()).book(6402L, book);
        ReaderOpenBookTest.waitFor("the failed chapter's page again", () -> {
            reload[0] = pages.listView.findViewById(R.id.empty_btn_reload);
            return reload[0] != null && reload[0].isShown();
        });
        reload[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForChapterOnTop(pages, 2);
    }

    @Test
    public void textPageLoadingXShowsTheNoNetworkPageAndItsRetryTheChapter() throws Exception {
        String[] book = {"One", "one text", "Two", "two text", "Three", "three text"};
        ReaderRoutes.install(NovelServer.get() != null ? NovelServer.get() : NovelServer.start()).book(6403L, book);
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6403L, "Slow Book");
        ReaderOpenBookTest.waitForPageText(reader, "one text");
        // the server stopped, and the chapter's load not answered yet
        NovelServer.get().stop();
        holdLoads(true);
        final ShiftPageViewController pages;
        try {
            pages = tapCatalogueRowInScrollMode(reader, 2);
            final View[] close = new View[1];
            ReaderOpenBookTest.waitFor("the text page loading", () -> {
                close[0] = pages.listView.findViewById(R.id.close);
                return close[0] != null && close[0].isShown();
            });
            EmptyStateViews layers = (EmptyStateViews) ((View) close[0].getParent().getParent()).getTag();
            close[0].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(layers.emptyView.isShown());
            assertEquals(R.drawable.bdreader_no_wifi_light,
                    shadowOf(((ImageView) layers.emptyView.findViewById(R.id.empty_icon)).getDrawable()).getCreatedFromResId());
            assertFalse(reader.isFinishing());

            // once the server is back, the page's retry loads the chapter
            ReaderRoutes.install(NovelServer.start()).book(6403L, book);
            layers.retryButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(layers.loadingView.isShown());
        } finally {
            holdLoads(false);
        }
        waitForChapterOnTop(pages, 2);
    }

    /** A finger's drag up the whole list. */
    private static void dragUp(View list) {
        long now = android.os.SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        int bottom = list.getHeight() - 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int y = bottom - 100; y > 0; y -= 100) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now += 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** Holds the reader's chapter loads on their thread, as a network that has not answered yet, or lets them run. */
    private static void holdLoads(boolean hold) {
        ShadowLooper loads = shadowOf(scheduler.TaskScheduler.worker().getLooper());
        if (hold) {
            loads.pause();
        } else {
            loads.unPause();
        }
    }

    private static void waitForChapterOnTop(final ShiftPageViewController pages, final int chapterIndex) throws Exception {
        ReaderOpenBookTest.waitFor("the chapter on top of the list", () -> {
            int first = pages.listView.getFirstVisiblePosition();
            return first < pages.adapter.getCount() && pages.adapter.getItem(first).chapterIndex == chapterIndex
                    && pages.adapter.getItem(first).type == PageState.Ready;
        });
    }

    /** Turns the reader to the scrolling mode, opens the menu's catalogue and taps its row. */
    private static ShiftPageViewController tapCatalogueRowInScrollMode(FBReader reader, int row) throws Exception {
        final ShiftPageViewController pages = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor("the page list", () -> ShiftPageViewController.isInitialized && pages.listView.isShown() && pages.adapter.getCount() > 0);
        Thread.sleep(600);
        OpenReader.tapMiddle(reader);
        shadowOf(Looper.getMainLooper()).idle();
        OpenReader.tap(reader, R.id.main_menu_catalog);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) reader.findViewById(R.id.change_chapter_chapters).findViewById(R.id.chapterList);
        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, row, row);
        return pages;
    }
}
