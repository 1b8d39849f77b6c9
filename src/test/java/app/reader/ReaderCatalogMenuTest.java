package app.reader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.ChapterItem;
import app.chaptermenu.ChapterMenuFragment;
import app.chaptermenu.SortClickListener;
import model.BookModel;
import model.ChapterList;

/**
 * The catalog's chapter tab lists the open book's chapters in reading order; the sort header
 * turns the order round.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderCatalogMenuTest {

    @Test
    public void chapterTabListsChaptersAndSorts() {
        FBReader reader = Robolectric.buildActivity(FBReader.class,
                new Intent("com.baidu.searchbox.reader.action.VIEW")).setup().get();
        ChapterList chapters = new ChapterList();
        for (int i = 1; i <= 3; i++) {
            chapters.items.add(new ChapterItem(String.valueOf(i), "Chapter " + i, null));
        }
        chapters.ready = true;
        reader.reader.pageView.setBookModel(new BookModel(chapters));

        ChapterMenuFragment tab = new ChapterMenuFragment();
        reader.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ListAdapter rows = tab.listView.getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("Chapter 1", ((ChapterItem) rows.getItem(0)).title);

        new SortClickListener(tab, null).onClick(null);
        assertEquals("Chapter 3", ((ChapterItem) rows.getItem(0)).title);
        assertEquals("Chapter 1", ((ChapterItem) rows.getItem(2)).title);
    }
}
