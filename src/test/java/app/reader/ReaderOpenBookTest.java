package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.book.ReaderManager;
import app.chapter.OnlineBook;
import app.command.shelf.BookShelfPopMenu;
import app.dbtask.DbAccessor;
import app.dbtask.NovelDbHelper;
import app.novel.reader.NovelStorage;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.tab.TabManager;
import app.reader.library.ZLibraryApp;
import app.reader.menu.ErrorPageView;
import app.shelf.DbManager;
import app.shelf.NovelWelbeRixManager;
import chain.RefreshChain;
import event.EventBus;
import novel.sdk.base.shelf.data.ShelfManager;
import listener.ReaderResultListener;
import network.BaseAdapterHolder;
import org.json.JSONObject;
import server.NovelServer;
import task.TaskResult;
import server.ReaderRoutes;
import welberix.WelbeRixManager;

/**
 * A book on the shelf opened with a tap: the reader loads its catalog and chapter texts from the
 * server and draws the first chapter's own text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderOpenBookTest {
    static final long GID = 6101L;
    Application app;
    NovelServer server;
    ReaderRoutes routes;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = NovelServer.start();
        routes = ReaderRoutes.install(server).book(GID, "One", paragraphs("first", 3), "Two", paragraphs("second", 3),
                "Three", paragraphs("third", 3));
    }

    @After
    public void tearDown() {
        server.stop();
        closeShelf();
    }

    @Test
    public void shelfTapOpensTheBookAndShowsChapterOne() throws Exception {
        FBReader reader = openFromShelf(app, GID, "Server Book");
        String page = waitForPageText(reader, "first");
        assertTrue(page, page.contains("first chapter line 1"));
    }

    @Test
    public void backThenReopeningReturnsToThePage() throws Exception {
        routes.book(6102L, "Long", paragraphs("long", 90), "Next", "next text");
        ActivityController<FBReader> first = startFromShelf(app, 6102L, "Long Book");
        waitForPageText(first.get(), "long chapter line 1\n");
        OpenReader.tap(first.get().widget, 800, 800);
        OpenReader.tap(first.get().widget, 800, 800);
        final String third = drawn(first.get().widget);
        assertTrue(third, third.contains("long chapter line") && !third.contains("long chapter line 1\n"));
        first.get().onBackPressed();
        first.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                OnlineBook saved = DbManager.getInstance().queryBook(6102L);
                return saved != null && saved.tag != null && saved.tag.startsWith("rps:0_") && !saved.tag.equals("rps:0_0:0:0");
            }
        });

        FBReader again = openFromShelf(app, 6102L, "Long Book");
        waitForPageText(again, "long chapter line");
        // the page's lines, below the clock in its corner (which may have turned a minute meanwhile)
        String reopened = drawn(again.widget);
        assertEquals(third.substring(third.indexOf("long chapter line")), reopened.substring(reopened.indexOf("long chapter line")));
    }

    @Test
    public void unpaidChapterShowsThePayPanel() throws Exception {
        routes.book(6103L, "Free", "free text", "Paid", "paid preview\npaid rest");
        routes.chapter(6103L, 1).statusCode = 102;
        routes.chapter(6103L, 1).price = 30;
        final FBReader reader = openFromShelf(app, 6103L, "Paid Book");
        waitForPageText(reader, "free text");
        assertFalse(reader.widget.getPayPreviewController().isShowing());
        OpenReader.tap(reader.widget, 800, 800);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                drawn(reader.widget);
                return reader.widget.getPayPreviewController().isShowing();
            }
        });
        assertTrue(reader.widget.getPayPreviewController().view.isShown());
        assertTrue(routes.askedCids.contains(routes.chapter(6103L, 1).cid));
    }

    @Test
    public void readerLinkOpensTheBook() throws Exception {
        routes.book(6104L, "Linked", "linked text", "After", "after text");
        waitForPageText(openFromLink(6104L, "Linked Book"), "linked text");
    }

    @Test
    public void failedLoadShowsTheErrorViewAndItsRetryLoadsAgain() throws Exception {
        // a book the server does not know: its catalog fails, and the retry loads it once the server has it
        final FBReader reader = openFromLink(6105L, "Missing Book");
        ErrorPageView error = waitForErrorView(reader);
        assertTrue(drawn(reader.widget).contains(app.getString(com.example.novelaarmerge.R.string.dataError)));
        routes.book(6105L, "Found", "found text", "Second", "second text");
        error.retryButton.performClick();
        waitForPageText(reader, "found text");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.root.isShown());

        // a chapter whose request fails
        java.util.List<ReaderRoutes.Chapter> chapters = routes.books.remove(6105L);
        OpenReader.tapRight(reader);
        error = waitForErrorView(reader);
        routes.books.put(6105L, chapters);
        error.retryButton.performClick();
        waitForPageText(reader, "second text");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.root.isShown());
    }

    @Test
    public void aCatalogWithoutItemsShowsTheErrorView() throws Exception {
        server.route("chapter", request -> new JSONObject().put("errno", 0).put("data", new JSONObject()));
        FBReader reader = openFromLink(6107L, "Empty Book");
        waitForErrorView(reader);
    }

    @Test
    public void takenDownChapterOffersTheNextOneAndItsTapOpensIt() throws Exception {
        routes.book(6106L, "One", "one text", "Two", "two text", "Three", "three text", "Four", "");
        routes.chapter(6106L, 1).status = 2;
        FBReader reader = openFromShelf(app, 6106L, "Withdrawn Book");
        waitForPageText(reader, "one text");
        OpenReader.tapRight(reader);
        ErrorPageView error = waitForErrorView(reader);
        assertEquals("前往下章", error.retryButton.getText().toString());
        assertTrue(drawn(reader.widget).contains(app.getString(com.example.novelaarmerge.R.string.bdreader_chapter_taken_down)));
        error.retryButton.performClick();
        waitForPageText(reader, "three text");

        // an empty chapter after it fails as any chapter does: its page offers a reload
        OpenReader.tapRight(reader);
        error = waitForErrorView(reader);
        assertEquals(app.getString(com.example.novelaarmerge.R.string.bdreader_emptyview_reload), error.retryButton.getText().toString());
        assertTrue(drawn(reader.widget).contains(app.getString(com.example.novelaarmerge.R.string.dataError)));
    }

    /** Opens the reader as a novel/openReader link to the book does, laid out at 900 x 1600. */
    static FBReader openFromLink(long gid, String name) throws Exception {
        String param = "{\"gid\":\"" + gid + "\",\"name\":\"" + name + "\"}";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("baiduboxsdk://novel/openReader?param=" + URLEncoder.encode(param, "UTF-8")));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        Activity transfer = Robolectric.buildActivity(SchemeTransferActivity.class, view).create().get();
        Intent started = shadowOf(transfer).getNextStartedActivity();
        assertNotNull("the link started nothing", started);
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        reader.widget.layout(0, 0, 900, 1600);
        return reader;
    }

    /** The reader's error view, once it shows over the page with its retry button. */
    static ErrorPageView waitForErrorView(final FBReader reader) throws Exception {
        waitFor("no error view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                drawn(reader.widget);
                return reader.widget.errorPage != null && reader.widget.errorPage.retryButton.isShown();
            }
        });
        return reader.widget.errorPage;
    }

    public static String paragraphs(String word, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            text.append(word).append(" chapter line ").append(i).append("\n");
        }
        return text.toString();
    }

    /**
     * Puts the book on the shelf, starts the home screen on the Shelf tab, taps the book and starts
     * the reader the tap asked for, laid out at 900 x 1600.
     */
    public static FBReader openFromShelf(Application app, long gid, String name) throws Exception {
        return startFromShelf(app, gid, name).get();
    }

    public static ActivityController<FBReader> startFromShelf(Application app, long gid, String name) throws Exception {
        forgetShelf();
        OnlineBook book = new OnlineBook();
        book.gid = gid;
        book.name = name;
        book.author = "Author";
        if (DbManager.getInstance().queryBook(gid) == null) {
            ShelfManager.getInstance(app).addBook(book, false);
        }
        DbManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
        Intent intent = new Intent(app, NovelHomeActivity.class).putExtra("param", "{\"tab\":900}");
        Activity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        final NovelBookShelfTab tab = TabManager.getInstance().findBookShelfTab();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the shelf lists its books once (an earlier book of the test among them), its refresh done
                return tab.shelfAdapter != null && tab.shelfAdapter.getItems() != null
                        && tab.shelfAdapter.getItems().size() == DbManager.getInstance().getOnlineBooks().size()
                        && bookView(tab.recyclerView, gid) != null;
            }
        });
        bookView(tab.recyclerView, gid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the tap started nothing", started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        // a screen on which the page is that size under the window's title bar (64), so that a layout
        // pass of the reader's window keeps the page's size
        RuntimeEnvironment.setQualifiers("w900dp-h1664dp");
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup();
        reader.get().widget.layout(0, 0, 900, 1600);
        return reader;
    }

    /**
     * Stops the server replacement the test left running (it keeps what it was given, the shelf
     * uploaded to it among them), forgets the reader's settings and core, which the app keeps for
     * the process, and forgets the shelf as forgetShelf does.
     */
    public static void closeShelf() {
        if (NovelServer.get() != null) {
            NovelServer.get().stop();
        }
        // the reader's settings of each background, its core, the read-aloud engine the core started
        // and the reader in front (a late load of the test's reader finds none)
        logic.ProfileSettings.profiles.clear();
        session.SessionState.current = null;
        util.StringUtils.readerOptions = null;
        if (ZLibrary.Instance() instanceof ZLibraryApp) {
            ((ZLibraryApp) ZLibrary.Instance()).setCurrentActivity(null);
        }
        forgetShelf();
    }

    /**
     * Lets the shelf's sync of the test end in the test's own database, forgets the shelf and its
     * database, which the app keeps for the process, and ends a reader's load still waiting for an
     * answer its test did not wait for.
     */
    static void forgetShelf() {
        // the shelf's sync and refresh still running merge the server's answer into this test's shelf,
        // not into the next test's (a book missing from that answer leaves the shelf), and the shelf's
        // tasks already queued (a closed reader's access time) end before their database closes
        try {
            ThreadPoolExecutor network = (ThreadPoolExecutor) BaseAdapterHolder.EXECUTOR;
            long end = System.currentTimeMillis() + 10000L;
            while (network.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20L);
            }
            RefreshChain.WORKER.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(10, TimeUnit.SECONDS);
            if (DbManager.instance != null) {
                DbManager.instance.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get(10, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        task.TaskScheduler.getInstance().cancelAll();
        ReaderResultListener waiting = ReaderManager.getInstance(RuntimeEnvironment.getApplication()).chapterListener;
        if (waiting instanceof TaskResult) {
            ((TaskResult) waiting).cancel();
        }
        // the other loads still waiting (the page's and the read-aloud's overlap)
        for (TaskResult other : TaskResult.waitingById.values()) {
            other.cancel();
        }
        BookShelfPopMenu.instance = null;
        TabManager.instance = null;
        EventBus.instance = null;
        NovelBookShelfTab.isTabSelected = false;
        NovelBookShelfManager.sInstance = null;
        WelbeRixManager.instance = null;
        NovelWelbeRixManager.instance = null;
        DbAccessor.instance = null;
        DbManager.instance = null;
        NovelStorage.lastClickTime = 0;
        novel.util.ClickThrottle.lastClickTime = 0;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    /** The shelf's row of the book. */
    static View bookView(ViewGroup list, long gid) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof NovelBaseShelfItemView
                    && ((NovelBaseShelfItemView) list.getChildAt(i)).data instanceof novel.ui.NovelBookShelfItemInfo
                    && ((novel.ui.NovelBookShelfItemInfo) ((NovelBaseShelfItemView) list.getChildAt(i)).data).gid == gid) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** What the page view draws, once it draws a text holding the word. */
    public static String waitForPageText(final FBReader reader, final String word) throws Exception {
        final String[] text = new String[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                text[0] = drawn(reader.widget);
                return text[0].contains(word);
            }
        });
        return text[0];
    }

    /** Turns the open reader to the scrolling page mode through its menu; the page list it shows. */
    public static app.reader2.ShiftPageViewController toScrollMode(FBReader reader) {
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, com.example.novelaarmerge.R.id.main_menu_settings);
        OpenReader.tap(reader, com.example.novelaarmerge.R.id.text_size_change_page);
        OpenReader.tap(reader, com.example.novelaarmerge.R.id.change_page_scroll);
        drawn(reader.widget);
        return reader.widget.shiftViewController;
    }

    /**
     * Lets the chapter loads of the reader's task thread (unless a test holds it) and of the page
     * list's loader thread end and their pages reach the list, so that no late refresh moves the
     * list or binds its rows again.
     */
    public static void settleList(app.reader2.ShiftPageViewController pages) throws Exception {
        // the main looper runs on while they end, as a load may wait for an answer the main thread gives
        final java.util.concurrent.CountDownLatch loads = new java.util.concurrent.CountDownLatch(1);
        if (shadowOf(scheduler.TaskScheduler.worker().getLooper()).isPaused()) {
            loads.countDown();
        } else {
            scheduler.TaskScheduler.worker().post(loads::countDown);
        }
        waitFor("the reader's loads", () -> loads.getCount() == 0);
        final java.util.concurrent.CountDownLatch listed = new java.util.concurrent.CountDownLatch(1);
        app.reader2.PageLoaderThread loader = pages.adapter.loaderThread;
        if (loader != null && loader.isAlive()) {
            loader.addTask(listed::countDown);
        } else {
            listed.countDown();
        }
        waitFor("the list's loads", () -> listed.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            out.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
        }
        return out.toString();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor("timed out", condition);
    }

    /** Runs the main looper until the condition holds; after 15 s the test fails with what it waited for. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20L);
        }
        throw new AssertionError(what);
    }
}

