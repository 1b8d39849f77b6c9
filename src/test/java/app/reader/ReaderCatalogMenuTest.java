package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.ChapterItem;

/**
 * The menu's catalogue lists the open book's chapters; the sort header turns the order round, and
 * a tap on a chapter closes the menu and shows that chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderCatalogMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void catalogueListsChaptersAndTapOpensOne() throws Exception {
        FBReader reader = OpenReader.open("catalog1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_catalog);

        ListView list = (ListView) reader.findViewById(R.id.change_chapter_chapters).findViewById(R.id.chapterList);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chapter 1", ((ChapterItem) list.getAdapter().getItem(0)).title);

        OpenReader.tap(reader, R.id.change_chapter_sort);
        assertEquals("Chapter 3", ((ChapterItem) list.getAdapter().getItem(0)).title);
        OpenReader.tap(reader, R.id.change_chapter_sort);

        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 2, 2);
        assertEquals(2, reader.reader.pageView.state.chapterIndex);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 3 text");
        assertFalse(reader.p2());
    }
}
