package app.reader;

import static org.junit.Assert.assertEquals;
import static app.reader.ReaderBackgroundMenuTest.tap;
import static app.reader.ReaderBackgroundMenuTest.tapMiddle;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At night the catalogue's tabs are drawn in the night colours, and a tap on a chapter still opens
 * it; back in the day they are drawn in the day colours again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderCatalogNightTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void catalogueTakesTheNightColours() throws Exception {
        FBReader reader = OpenReader.open("catalognight1").get();
        tapMiddle(reader);
        tap(reader, R.id.main_menu_night);
        tap(reader, R.id.main_menu_catalog);
        assertEquals(0xFF191919, bookmarkTabColour(reader));

        ListView list = (ListView) reader.findViewById(R.id.change_chapter_chapters).findViewById(R.id.chapterList);
        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 2, 2);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 3 text");

        tapMiddle(reader);
        tap(reader, R.id.main_menu_night);
        tap(reader, R.id.main_menu_catalog);
        assertEquals(0xFFFFFFFF, bookmarkTabColour(reader));
    }

    private static int bookmarkTabColour(FBReader reader) {
        ViewGroup tab = (ViewGroup) reader.findViewById(R.id.change_chapter_bookmarks);
        return ((ColorDrawable) tab.getChildAt(0).getBackground()).getColor();
    }
}
