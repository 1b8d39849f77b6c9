package shelftask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.GridLayoutManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.chapter.OnlineBook;
import chain.RefreshChain;
import elastic.TaskExecutor;
import network.BaseAdapterHolder;
import app.novel.offline.AutoBuySettings;
import app.novel.reader.NovelStorage;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.tab.TabManager;
import app.book.ReaderManager;
import app.readflow.ReadFlowDbHelper;
import app.HomeStartTest;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import app.shelf.DbManager;
import app.shelf.ui.EconomicTipsDialog;
import auth.LoginState;
import app.shelf.NovelWelbeRixManager;
import io.PageState;
import novel.sdk.base.shelf.data.ShelfManager;
import server.NovelServer;
import server.ReaderRoutes;
import server.ShelfRoutes;
import welberix.WelbeRix;

/**
 * The bookshelf tab as the home screen shows it, with books the test puts on the shelf: the list,
 * the empty view, the "more" menu's entries (grid/list, new group, shortcut, read history, edit),
 * the edit screen's delete dialog, a group's screen and its edit screen, and the "N books updated" hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfUiTabTest {
    Application app;

    NovelServer server;

    ActivityController<NovelHomeActivity> homeController;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        OpenReader.trackActivities();
        // The tab's click throttle counts on the clock, which starts again with each test.
        NovelStorage.lastClickTime = 0L;
        // The shelf loads on the app's task pool: a pool of its own, free of earlier tests' tasks.
        TaskExecutor.instance = null;
        // The reader's manager keeps the application it first met: this test's one.
        ReaderManager.appContext = null;
        OpenReader.forgetHost();
        server = NovelServer.start();
        ShelfRoutes.install(server);
    }

    @After
    public void tearDown() throws Exception {
        if (homeController != null) {
            // The shelf's sync and writes of this test run out before the next test's database opens.
            settle();
        }
        if (NovelServer.get() == server) {
            server.stop();
        }
        LoginState.loggedIn = false;
        LoginState.uid = null;
        ReadFlowDbHelper.instance = null;
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void shelfListsTheBooksAndFollowsARemoval() throws Exception {
        // No server: the shelf shown is the local one, with no sync answer merged in mid-test.
        server.stop();
        addBook(5101L, "Shelf Book One");
        addBook(5102L, "Shelf Book Two");
        final NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 2);
        List<String> texts = texts(tab.recyclerView);
        assertTrue(texts.toString(), texts.contains("Shelf Book One") && texts.contains("Shelf Book Two"));
        assertEquals(View.GONE, tab.noBookView.getVisibility());

        DbManager.getInstance().removeBook(5102L);
        drain();
        settle();
        tab.reloadShelfData();
        waitForItems(tab, 1);
        texts = texts(tab.recyclerView);
        assertTrue(texts.contains("Shelf Book One"));
        assertFalse(texts.contains("Shelf Book Two"));
    }

    @Test
    public void emptyShelfShowsTheNoBookView() throws Exception {
        NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 0);
        assertEquals(View.VISIBLE, tab.noBookView.getVisibility());
        assertSame(tab.recyclerView, tab.noBookView.getParent());
    }

    @Test
    public void moreMenuSwitchesGridAndListAndOpensTheEditor() throws Exception {
        // The server's welfare config offers the shelf square, so the menu has the grid/list entry.
        server.put("shelf.welfare", new JSONObject().put("hasShelfSquare", 1));
        addBook(5201L, "Grid Book");
        NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NovelBookShelfManager.getInstance().cachedConfig != null;
            }
        });
        NovelHomeActivity home = (NovelHomeActivity) tab.getContext();
        assertEquals(View.VISIBLE, home.shelfMoreButton.getVisibility());

        choose(home, "Grid");
        assertEquals(1, app.getSharedPreferences("NOVEL_SP_BOOK_SHELF", 0).getInt("key_book_shelf_mode", 2));
        assertTrue(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(hasChild(tab.recyclerView, NovelGridBookShelfItemView.class));

        choose(home, "List");
        assertFalse(tab.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(hasChild(tab.recyclerView, NovelLinearBookShelfItemView.class));

        choose(home, "Edit");
        assertNotNull(started(NovelShelfEditActivity.class));
    }

    @Test
    public void aGroupsScreenAddsABookThroughItsEditScreen() throws Exception {
        addBook(5221L, "Loose Book");
        final NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 1);
        newGroup(tab, "Trip");
        tapRow(tab.recyclerView, "Trip");
        NovelShelfGroupActivity group = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                started(NovelShelfGroupActivity.class)).setup().get();
        assertEquals("Trip", group.titleView.getText().toString());
        assertEquals(app.getString(R.string.novel_shelf_group_edit), group.editView.getText().toString());

        // The edit screen's "Add books" lists the shelf; the book checked there joins the group.
        group.editView.performClick();
        NovelShelfGroupEditActivity edit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class,
                started(NovelShelfGroupEditActivity.class)).setup().get();
        assertEquals(app.getString(R.string.novel_shelf_group_add_books), edit.modeView.getText().toString());
        edit.modeView.performClick();
        tapRow(edit.shelfView, "Loose Book");
        edit.confirmView.performClick();
        drain();
        assertTrue(edit.isFinishing());
        group.loadBooks();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findRow(group.recyclerView, "Loose Book"));
    }

    @Test
    public void moreMenuAddsTheShelfShortcutToTheHomeScreen() throws Exception {
        NovelBookShelfTab tab = openShelf();
        choose((NovelHomeActivity) tab.getContext(), "Add to home screen");
        final ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shortcuts.getPinnedShortcuts().isEmpty();
            }
        });
        assertTrue(shortcuts.getPinnedShortcuts().get(0).getIntent().getDataString().startsWith("examplescheme://appTab"));
        assertNotNull(started(NovelFloatGuideActivity.class));
    }

    @Test
    public void moreMenuOpensTheReadHistory() throws Exception {
        NovelBookShelfTab tab = openShelf();
        choose((NovelHomeActivity) tab.getContext(), "Read history");
        Intent history = started(DiscoveryNovelSecondActivity.class);
        assertTrue(history.getStringExtra("key_request_url").contains("/boxnovel/readhistories"));
    }

    @Test
    public void editScreenDeletesTheCheckedBookAfterTheDialog() throws Exception {
        addBook(5301L, "Keep Me");
        addBook(5302L, "Delete Me");
        NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 2);
        NovelHomeActivity home = (NovelHomeActivity) tab.getContext();
        choose(home, "Edit");
        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class,
                started(NovelShelfEditActivity.class)).setup().get();
        assertEquals(2, edit.getItemCount());
        tapRow(edit.recyclerView, "Delete Me");
        assertEquals(1, edit.getCheckedCount());
        assertEquals("Delete (1)", edit.deleteView.getText().toString());

        edit.deleteView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drain();

        assertEquals(1, edit.getItemCount());
        assertEquals(1, DbManager.getInstance().getOnlineBooks().size());
        assertNull(DbManager.getInstance().queryBook(5302L));
    }

    @Test
    public void editMovesTheCheckedBooksToAGroup() throws Exception {
        addBook(5411L, "Moved One");
        addBook(5412L, "Moved Two");
        addBook(5413L, "Stays Out");
        final NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 3);
        NovelHomeActivity home = (NovelHomeActivity) tab.getContext();
        newGroup(tab, "Weekend");

        choose(home, "Edit");
        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class,
                started(NovelShelfEditActivity.class)).setup().get();
        tapRow(edit.recyclerView, "Moved One");
        tapRow(edit.recyclerView, "Moved Two");
        assertEquals(2, edit.getCheckedCount());
        edit.moveView.performClick();
        Intent selectIntent = started(NovelShelfGroupSelectActivity.class);
        NovelShelfGroupSelectActivity select = Robolectric.buildActivity(NovelShelfGroupSelectActivity.class,
                selectIntent).setup().get();
        final WelbeRix weekend = find(select.groups, "Weekend");
        select.listView.performItemClick(null, select.groups.indexOf(weekend), 0L);
        assertTrue(select.isFinishing());
        // The group chosen comes back to the edit screen, which moves the two books and unchecks them.
        shadowOf(edit).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, edit.getCheckedCount());
        assertEquals("Delete", edit.deleteView.getText().toString());
        edit.doneView.performClick();

        // The shelf now shows the group with the two books in it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5411;5412".equals(NovelWelbeRixManager.getInstance().getGroupByGroupId(weekend.groupId).gidList)
                        || "5412;5411".equals(NovelWelbeRixManager.getInstance().getGroupByGroupId(weekend.groupId).gidList);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = findRow(tab.recyclerView, "Weekend");
                return row != null && texts(row).toString().contains("Moved One") && texts(row).toString().contains("Moved Two");
            }
        });
        List<String> texts = texts(findRow(tab.recyclerView, "Weekend"));
        // The tile names its books and counts them.
        assertTrue(texts.toString(), texts.contains("Books: \u201cMoved One\u201d \u201cMoved Two\u201d ")
                || texts.contains("Books: \u201cMoved Two\u201d \u201cMoved One\u201d "));
        assertTrue(texts.toString(), texts.contains("2 books"));
        assertFalse(texts.toString(), texts.toString().contains("Stays Out"));
        assertNotNull(findRow(tab.recyclerView, "Stays Out"));
    }

    /** The last intent the app started for the screen (other screens, such as guides, may start too). */
    static Intent started(Class<?> screen) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull("nothing started " + screen.getSimpleName(), found);
        return found;
    }

    static WelbeRix find(List<WelbeRix> groups, String name) {
        for (WelbeRix group : groups) {
            if (name.equals(group.groupName)) {
                return group;
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** The list's row (its direct child) that shows the text. */
    static View findRow(ViewGroup list, String text) {
        for (View row : children(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    static void tapRow(ViewGroup list, String text) {
        View row = findRow(list, text);
        assertNotNull("no row " + text, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSyncWithANewerChapterShowsTheUpdatedBooksHint() throws Exception {
        LoginState.loggedIn = true;
        LoginState.uid = "shelf-ui-user";
        server.put("book:5501", new JSONObject().put("bookname", "Updated Book").put("book_update_time", "1700000000"));
        addBook(5501L, "Updated Book");
        final NovelBookShelfTab tab = openShelf();
        waitForItems(tab, 1);
        assertEquals(1700000000L, DbManager.getInstance().getOnlineBook(5501L).updateTime);

        // A new chapter on the server; back on the shelf from the book store, the shelf syncs again.
        server.put("book:5501", new JSONObject().put("bookname", "Updated Book").put("book_update_time", "1700003600"));
        NovelHomeActivity home = (NovelHomeActivity) tab.getContext();
        ((View) HomeStartTest.findText(home.getWindow().getDecorView(), "Book store").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) HomeStartTest.findText(home.getWindow().getDecorView(), "Shelf").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(tab.pullRefreshView.getHeaderLoadingLayout()).contains("1 books updated");
            }
        });
    }

    @Test
    public void syncAnswerWithThePayConfigShowsTheTipsDialog() throws Exception {
        LoginState.loggedIn = true;
        LoginState.uid = "shelf-ui-user";
        server.put("shelf.payPopUpConf", new JSONObject().put("isCleanY", "1").put("x", "2").put("y", "3"));
        server.put("shelf.payPopUp", new JSONObject().put("title", "Go VIP").put("content", "Read without ads")
                .put("btnText", "Open").put("count", 2));
        addBook(5601L, "Paid Shelf Book");
        final NovelBookShelfTab tab = openShelf();
        final NovelHomeActivity home = (NovelHomeActivity) tab.getContext();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getFragmentManager().findFragmentByTag("") instanceof EconomicTipsDialog;
            }
        });
        EconomicTipsDialog dialog = (EconomicTipsDialog) home.getFragmentManager().findFragmentByTag("");
        assertEquals("Go VIP", dialog.titleView.getText().toString());
        assertEquals("Read without ads", dialog.descView.getText().toString());
        assertEquals("Open", dialog.buttonView.getText().toString());
    }

    @Test
    public void pirateBookOpensInTheLiteReaderWhichShelvesItAndListens() throws Exception {
        LoginState.loggedIn = true;
        LoginState.uid = "shelf-ui-user";
        // The server's shelf says what kind of book it is: a pirated one reads in the lite reader.
        server.put("book:5901", new JSONObject().put("book_type", "pirated"));
        ReaderRoutes.install(server).book(5901L, "Pirate Chapter 1", "Pirate chapter one text",
                "Pirate Chapter 2", "Pirate chapter two text");
        addBook(5901L, "Pirate Shelf Book");
        final NovelBookShelfTab tab = openShelf();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "pirated".equals(AutoBuySettings.getBookType("5901"));
            }
        });
        waitForItems(tab, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        tapRow(tab.recyclerView, "Pirate Shelf Book");
        final LiteReaderActivity lite = Robolectric.buildActivity(LiteReaderActivity.class,
                started(LiteReaderActivity.class)).setup().get();
        assertEquals("5901", lite.bookInfo.gid);
        assertTrue(lite.bookInfo.isPirated);
        // It shows the book's chapter text, loaded through the reader's routes, as its page list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !lite.readerView.adapter.items.isEmpty();
            }
        });
        assertEquals(PageState.Ready, lite.readerView.adapter.items.get(0).type);
        TextView page = (TextView) lite.readerView.adapter.getView(0, null, lite.readerView.recyclerView);
        assertTrue(page.getText().toString(), page.getText().toString().contains("Pirate chapter one text"));
        // The second chapter's pages follow the first's in the list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lite.readerView.adapter.containsChapter(1);
            }
        });
        int second = lite.readerView.adapter.items.indexOf(lite.readerView.adapter.findPage(1));
        page = (TextView) lite.readerView.adapter.getView(second, null, lite.readerView.recyclerView);
        assertTrue(page.getText().toString(), page.getText().toString().contains("Pirate chapter two text"));

        // Taken off the shelf meanwhile, the book goes back on it from the lite reader's button.
        DbManager.getInstance().removeBook(5901L);
        drain();
        assertNull(DbManager.getInstance().queryBook(5901L));
        lite.addShelfView.performClick();
        drain();
        assertNotNull(DbManager.getInstance().queryBook(5901L));
        assertTrue(lite.addedToShelf);

        // Its listen button opens the voice player on the book.
        lite.listenView.performClick();
        final List<Intent> players = new ArrayList<>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && NovelVoicePlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    players.add(next);
                }
                return !players.isEmpty();
            }
        });
        assertTrue(lite.ttsStarted);
    }

    /** Taps the home's "more" button, then the menu row with the text. */
    static void choose(NovelHomeActivity home, String text) {
        home.shelfMoreButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu shown", popup);
        for (View row : children((ViewGroup) popup.getContentView())) {
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    static List<View> children(ViewGroup group) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(group.getChildAt(i));
        }
        return out;
    }

    void addBook(long gid, String name) throws Exception {
        OnlineBook book = new OnlineBook();
        book.gid = gid;
        book.name = name;
        book.author = "Author " + gid;
        ShelfManager.getInstance(app).addBook(book, false);
        drain();
    }

    static void drain() throws Exception {
        DbManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
    }

    NovelBookShelfTab openShelf() throws Exception {
        Intent intent = new Intent(app, NovelHomeActivity.class).putExtra("param", "{\"tab\":900}");
        homeController = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NovelBookShelfTab tab = TabManager.getInstance().findBookShelfTab();
        assertNotNull("the home screen shows no shelf tab", tab);
        settle();
        return tab;
    }

    /** Lets the shelf's start (its load, the server sync and the merge of its answer) run out. */
    static void settle() throws Exception {
        final ThreadPoolExecutor network = (ThreadPoolExecutor) BaseAdapterHolder.EXECUTOR;
        for (int round = 0; round < 4; round++) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return network.getActiveCount() == 0;
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400L));
            RefreshChain.WORKER.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(10, TimeUnit.SECONDS);
            drain();
        }
    }

    static void waitForItems(final NovelBookShelfTab tab, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // shelfItems is set once the load from the database ran.
                return NovelBookShelfManager.getInstance().shelfItems != null && tab.shelfAdapter != null
                        && tab.shelfAdapter.getItems() != null && tab.shelfAdapter.getItems().size() == count;
            }
        });
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000L;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock follows the wall clock, so delayed posts come due too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20L);
        }
        throw new AssertionError("timed out");
    }

    static boolean hasChild(ViewGroup parent, Class<?> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The More menu's "New group", named on its screen; the group's tile then shows on the shelf. */
    private void newGroup(final NovelBookShelfTab tab, final String name) throws Exception {
        choose((NovelHomeActivity) tab.getContext(), "New group");
        // The group screen covers the home screen until it is done.
        homeController.pause();
        NovelShelfCreateGroupActivity create = Robolectric.buildActivity(NovelShelfCreateGroupActivity.class,
                started(NovelShelfCreateGroupActivity.class)).setup().get();
        create.nameInput.setText(name);
        create.confirmButton.performClick();
        homeController.resume();
        waitFor(() -> findRow(tab.recyclerView, name) != null);
    }
}
