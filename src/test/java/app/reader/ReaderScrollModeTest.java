package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.reader2.ShiftPageViewController;
import io.PageState;
import server.NovelServer;
import server.ReaderRoutes;

/**
 * The scrolling page-turn mode: the chapter's pages show in the vertical page list, drawn with
 * their own text, and auto page-turn scrolls the list a screen at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderScrollModeTest {
    NovelServer server;

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
        ShiftPageViewController.isInitialized = false;
    }

    @Test
    public void scrollModeShowsThePageListAndAutoTurnScrollsIt() throws Exception {
        server = NovelServer.start();
        ReaderRoutes.install(server).book(6301L, "One", ReaderOpenBookTest.paragraphs("first", 60), "Two",
                ReaderOpenBookTest.paragraphs("second", 3), "Three", ReaderOpenBookTest.paragraphs("third", 3));
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6301L, "Scroll Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1");
        final ShiftPageViewController list = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShiftPageViewController.isInitialized && list.listView.isShown() && list.adapter.getCount() > 1
                        && shownPage(list.listView.getChildAt(0)) != null;
            }
        });
        assertEquals(0, list.listView.getFirstVisiblePosition());
        assertEquals(0, list.listView.getChildAt(0).getTop());
        assertEquals(0, list.adapter.getItem(0).chapterIndex);
        assertEquals(PageState.Ready, list.adapter.getItem(0).type);
        assertTrue(list.adapter.getItem(1).startPosition.isAfter(list.adapter.getItem(0).startPosition));

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);
        OpenReader.tap(reader, R.id.change_page_auto);
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        // the list moved up by a screen
        assertEquals(-list.listView.getHeight(), list.listView.getChildAt(0).getTop());

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);
        OpenReader.tap(reader, R.id.change_page_auto);
    }

    /** The page image a list item shows, null while it shows none. */
    static ImageView shownPage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView image = shownPage(((ViewGroup) view).getChildAt(i));
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }
}
