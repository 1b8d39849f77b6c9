package app.chaptermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.ChapterItem;
import bookmark.Bookmark;
import model.BookModel;
import model.ChapterList;

/**
 * The catalog's bookmark tab lists the book's bookmarks newest first; tapping one opens its
 * chapter at the marked place, or at the chapter's start for a whole-chapter mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookmarkTabTest {

    @Test
    public void bookmarkTabListsNewestFirstAndOpensTappedPlace() {
        FBReader reader = Robolectric.buildActivity(FBReader.class,
                new Intent("com.baidu.searchbox.reader.action.VIEW")).setup().get();
        ChapterList chapters = new ChapterList();
        for (int i = 1; i <= 3; i++) {
            chapters.items.add(new ChapterItem(String.valueOf(i), "Chapter " + i, null));
        }
        chapters.ready = true;
        reader.reader.pageView.setBookModel(new BookModel(chapters));
        Bookmark older = new Bookmark(0, -1, -1, -1);
        Bookmark newer = new Bookmark(2, 4, 0, 17);
        reader.reader.bookmarkStore.getBookmarkList().items.add(older);
        reader.reader.bookmarkStore.getBookmarkList().items.add(newer);

        BookmarkMenuFragment tab = new BookmarkMenuFragment();
        reader.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertEquals(2, tab.listView.getAdapter().getCount());
        assertSame(newer, tab.listView.getAdapter().getItem(0));
        assertEquals(View.GONE, tab.emptyLayout.getVisibility());

        tab.listView.performItemClick(null, 0, 0);
        assertEquals(2, reader.reader.pageView.state.chapterIndex);
        assertEquals("4:0:17", reader.reader.pageView.getChapterOffset());

        tab.listView.performItemClick(null, 1, 1);
        assertEquals(0, reader.reader.pageView.state.chapterIndex);
        assertEquals("", reader.reader.pageView.getChapterOffset());
    }
}
