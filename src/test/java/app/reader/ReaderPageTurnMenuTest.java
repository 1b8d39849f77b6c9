package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.book.ReaderManager;
import option.ScrollStyle;

/**
 * The page-turn menu: its mode buttons set how pages turn (the host reads the same mode back), and
 * auto page-turn closes the menu and turns a page every interval until it is switched off or its reader closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageTurnMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void modeButtonsAndAutoTurn() {
        FBReader reader = OpenReader.open("turn1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);

        OpenReader.tap(reader, R.id.change_page_shift);
        assertEquals(ScrollStyle.shift, reader.reader.getPageAnimation());
        assertEquals(1, ReaderManager.getInstance(reader).getScrollMode());
        OpenReader.tap(reader, R.id.change_page_none);
        assertEquals(ScrollStyle.none, reader.reader.getPageAnimation());
        assertEquals(0, ReaderManager.getInstance(reader).getScrollMode());

        OpenReader.tap(reader, R.id.change_page_auto);
        assertFalse(reader.p2());
        assertEquals(0, reader.reader.pageView.state.chapterIndex);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, reader.reader.pageView.state.chapterIndex);

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);
        OpenReader.tap(reader, R.id.change_page_auto);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(2, reader.reader.pageView.state.chapterIndex);
    }

    @Test
    public void volumeKeysTurnThePageAndSpeedUpAutoTurn() {
        FBReader reader = OpenReader.open("keys1").get();
        press(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        press(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(0, reader.reader.pageView.state.chapterIndex);

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);
        OpenReader.tap(reader, R.id.change_page_auto);
        assertTrue(ReaderManager.getInstance(reader).isAutoPaging());
        // while the pages turn by themselves, the keys set the speed: two steps up, two seconds less a page
        press(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        press(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, reader.reader.pageView.state.chapterIndex);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(2, reader.reader.pageView.state.chapterIndex);

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        OpenReader.tap(reader, R.id.text_size_change_page);
        OpenReader.tap(reader, R.id.change_page_auto);
        assertFalse(ReaderManager.getInstance(reader).isAutoPaging());
    }

    @Test
    public void autoTurnEndsWithItsReader() {
        ActivityController<FBReader> first = OpenReader.open("autoclose1");
        OpenReader.tapMiddle(first.get());
        OpenReader.tap(first.get(), R.id.main_menu_settings);
        OpenReader.tap(first.get(), R.id.text_size_change_page);
        OpenReader.tap(first.get(), R.id.change_page_auto);
        first.get().onBackPressed();
        first.pause().stop().destroy();

        FBReader reader = OpenReader.open("autoclose2").get();
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals(0, reader.reader.pageView.state.chapterIndex);
        assertFalse(ReaderManager.getInstance(reader).isAutoPaging());
        press(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
    }

    static void press(FBReader reader, int keyCode) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }
}
