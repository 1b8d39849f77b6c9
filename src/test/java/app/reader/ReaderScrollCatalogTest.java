package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.reader2.ShiftPageViewController;
import io.PageState;

/** In the scrolling page mode a chapter picked in the catalogue is loaded and the page list moves to it, holding no pages of the chapter left. */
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
        final ShiftPageViewController pages = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor("the page list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShiftPageViewController.isInitialized && pages.listView.isShown() && pages.adapter.getCount() > 0;
            }
        });
        Thread.sleep(600);
        OpenReader.tapMiddle(reader);
        shadowOf(Looper.getMainLooper()).idle();
        OpenReader.tap(reader, R.id.main_menu_catalog);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) reader.findViewById(R.id.change_chapter_chapters).findViewById(R.id.chapterList);
        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 2, 2);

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
}
