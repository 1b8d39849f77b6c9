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
import org.robolectric.android.controller.ActivityController;

import bookmark.Bookmark;

/**
 * The menu's bookmark button marks the chapter read; after the book is closed and opened again,
 * the catalogue's bookmark tab lists the marks newest first and a tap goes back there.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookmarkMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void bookmarkSurvivesReopeningAndTapGoesThere() throws Exception {
        ActivityController<FBReader> first = OpenReader.open("mark1");
        FBReader reader = first.get();
        OpenReader.tapRight(reader);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 2 text");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_bookmark);
        assertFalse(reader.p2());
        OpenReader.tapRight(reader);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 3 text");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_bookmark);
        first.pause().stop().destroy();

        reader = OpenReader.open("mark1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_catalog);
        OpenReader.tap(reader, R.id.change_chapter_tab_bookmarks);
        ListView list = (ListView) reader.findViewById(R.id.change_chapter_bookmarks).findViewById(R.id.chapterList);
        assertEquals(2, list.getAdapter().getCount());
        Bookmark newest = (Bookmark) list.getAdapter().getItem(0);
        assertEquals(2, newest.chapterIndex);
        assertEquals("Chapter 3", newest.text);

        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 1, 1);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 2 text");
        assertFalse(reader.p2());
    }
}
