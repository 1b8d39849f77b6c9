package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The middle tap shows the main menu's buttons, the host's items (comment) among them; a button
 * opens its sub-menu in the menu's place, and another middle tap closes the menus. Download opens
 * the book's download list, book store the home's recommend tab; the host's campaign bar lies at
 * the reader's bottom.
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
}

