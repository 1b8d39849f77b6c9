package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.novel.tab.TabManager;
import app.shelf.DbManager;
import novel.ui.NovelBookShelfItemInfo;
import server.NovelServer;
import server.ReaderRoutes;

/**
 * The middle tap shows the main menu's buttons, the host's items (comment) among them; a button
 * opens its sub-menu in the menu's place, and another middle tap closes the menus. Download opens
 * the book's download list, book store the home's recommend tab; the host's campaign bar lies at
 * the reader's bottom. The host's add-to-shelf button puts a linked book on the shelf, and the
 * toast's go-to-shelf shows the shelf and closes the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMainMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void middleTapShowsButtonsThatOpenSubMenus() throws Exception {
        FBReader reader = OpenReader.open("menu1").get();
        assertFalse(reader.findViewById(R.id.main_menu_catalog).isShown());

        OpenReader.tapMiddle(reader);
        assertEquals("Contents", ((Button) reader.findViewById(R.id.main_menu_catalog)).getText().toString());
        for (int id : new int[]{R.id.main_menu_catalog, R.id.main_menu_bookmark, R.id.main_menu_settings,
                R.id.main_menu_brightness, R.id.main_menu_night, R.id.main_menu_listen, R.id.main_menu_home,
                R.id.main_menu_download}) {
            assertTrue(reader.findViewById(id).isShown());
        }

        ViewGroup hostItems = (ViewGroup) reader.findViewById(R.id.main_menu_items);
        assertEquals("Comment", ((Button) hostItems.getChildAt(hostItems.getChildCount() - 1)).getText().toString());

        // the menu takes a tap within 500 ms of the last (the shelf's) for a double tap
        Thread.sleep(600);
        OpenReader.tap(reader, R.id.main_menu_home);
        Intent started = shadowOf(reader.getApplication()).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(reader.p2());

        Thread.sleep(600);
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_download);
        started = shadowOf(reader).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), started.getComponent().getClassName());

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        assertFalse(reader.findViewById(R.id.main_menu_catalog).isShown());
        assertTrue(reader.findViewById(R.id.text_size_larger).isShown());

        OpenReader.tap(reader, R.id.text_size_change_page);
        assertFalse(reader.findViewById(R.id.text_size_larger).isShown());
        assertTrue(reader.findViewById(R.id.change_page_auto).isShown());

        OpenReader.tapMiddle(reader);
        assertFalse(reader.findViewById(R.id.change_page_auto).isShown());
        assertFalse(reader.p2());
    }

    @Test
    public void addToShelfToastsGoToShelfClosesTheReader() throws Exception {
        // the last test's loads still waiting would hold the reader's task thread
        ReaderOpenBookTest.closeShelf();
        OpenReader.forgetHost();
        OpenReader.trackActivities();
        NovelServer server = NovelServer.start();
        try {
            ReaderRoutes.install(server).book(6471L, "One", "first linked text").book(6472L, "One", "second linked text");
            // the first book put on the shelf gets the full-screen dialog, the later ones the toast
            FBReader first = ReaderOpenBookTest.openFromLink(6471L, "First Linked");
            ReaderOpenBookTest.waitForPageText(first, "first linked text");
            addToShelf(first);
            Intent dialog = shadowOf(first.getApplication()).getNextStartedActivity();
            assertEquals("add_to_book_shelf_success_dlg", dialog.getStringExtra("guide_type"));
            ReaderOpenBookTest.waitFor("the first book on the shelf", () -> DbManager.getInstance().queryBook(6471L) != null);
            first.onBackPressed();

            FBReader reader = ReaderOpenBookTest.openFromLink(6472L, "Second Linked");
            ReaderOpenBookTest.waitForPageText(reader, "second linked text");
            addToShelf(reader);
            ReaderOpenBookTest.waitFor("the second book on the shelf", () -> DbManager.getInstance().queryBook(6472L) != null);
            ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
            toast.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reader.isFinishing());
            Intent home = shadowOf(reader.getApplication()).getNextStartedActivity();
            assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
            Robolectric.buildActivity(NovelHomeActivity.class, home).setup();
            final NovelBookShelfTab tab = TabManager.getInstance().findBookShelfTab();
            ReaderOpenBookTest.waitFor("the shelf with both books", () -> shelved(tab, 6471L) && shelved(tab, 6472L));
        } finally {
            server.stop();
        }
    }

    /** Whether the shelf tab lists the book. */
    static boolean shelved(NovelBookShelfTab tab, long gid) {
        if (tab.shelfAdapter != null && tab.shelfAdapter.getItems() != null) {
            for (NovelBookShelfItemInfo item : tab.shelfAdapter.getItems()) {
                if (item.gid == gid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The main menu's add-to-shelf button (the host's, before its items). */
    static void addToShelf(FBReader reader) {
        OpenReader.tapMiddle(reader);
        ViewGroup items = (ViewGroup) reader.findViewById(R.id.main_menu_items);
        View button = items.getChildAt(items.getChildCount() - 2);
        assertEquals(reader.getString(R.string.novel_reader_add_to_shelf), ((TextView) button).getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

