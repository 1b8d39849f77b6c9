package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each background of the settings menu keeps its own font size, and the size bar and buttons stand
 * at and step from the size its page shows; the dark yellow background is a day colour, not the night one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBackgroundMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void backgroundKeepsItsFontSizeAndColour() {
        FBReader reader = OpenReader.open("background1").get();
        tapMiddle(reader);
        tap(reader, R.id.main_menu_settings);
        for (int i = 0; i < 8; i++) {
            tap(reader, R.id.text_size_larger);
        }
        assertEquals(28, reader.reader.getFontSize());
        StickyProgressBar bar = (StickyProgressBar) reader.findViewById(R.id.text_size_bar);
        assertEquals(100f, bar.mUnderLine, 0.01f);

        tap(reader, R.id.background_darkyellow);
        assertTrue(bar.mUnderLine < 100f);
        assertEquals("darkyellow", reader.reader.getThemeName());
        int yellow = reader.reader.getBackgroundColor();
        int size = reader.reader.getFontSize();
        tap(reader, R.id.text_size_larger);
        assertEquals(size + 2, reader.reader.getFontSize());

        tapMiddle(reader);
        tapMiddle(reader);
        tap(reader, R.id.main_menu_night);
        assertNotEquals(yellow, reader.reader.getBackgroundColor());
    }

    /** A tap in the page's middle, then the next frame lays the screen out. */
    static void tapMiddle(FBReader reader) {
        OpenReader.tapMiddle(reader);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the shown button, then the next frame lays the screen out. */
    static void tap(FBReader reader, int id) {
        OpenReader.tap(reader, id);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
