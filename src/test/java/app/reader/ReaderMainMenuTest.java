package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The middle tap shows the main menu's buttons; a button opens its sub-menu in the menu's place,
 * and another middle tap closes the menus.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMainMenuTest {

    @Test
    public void middleTapShowsButtonsThatOpenSubMenus() {
        FBReader reader = OpenReader.open("menu1").get();
        assertFalse(reader.findViewById(R.id.main_menu_catalog).isShown());

        OpenReader.tapMiddle(reader);
        assertEquals("Contents", ((Button) reader.findViewById(R.id.main_menu_catalog)).getText().toString());
        for (int id : new int[]{R.id.main_menu_catalog, R.id.main_menu_bookmark, R.id.main_menu_settings,
                R.id.main_menu_brightness, R.id.main_menu_night, R.id.main_menu_listen}) {
            assertTrue(reader.findViewById(id).isShown());
        }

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
