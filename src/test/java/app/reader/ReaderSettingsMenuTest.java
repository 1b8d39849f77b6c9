package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import app.book.ReaderManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The menu's font and settings buttons: font size, line spacing and background; the brightness
 * buttons; night mode and back to day, which restores the background picked last; the reset, which
 * puts the font size and line spacing back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void settingsButtonsChangeThePage() {
        FBReader reader = OpenReader.open("settings1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);

        int size = reader.reader.getFontSize();
        float drawnSize = line(reader, "Chapter 1 text").paint.getTextSize();
        OpenReader.tap(reader, R.id.text_size_larger);
        assertEquals(size + 2, reader.reader.getFontSize());
        assertTrue(line(reader, "Chapter 1 text").paint.getTextSize() > drawnSize);
        OpenReader.tap(reader, R.id.text_size_smaller);
        OpenReader.tap(reader, R.id.text_size_smaller);
        assertEquals(size - 2, reader.reader.getFontSize());
        assertTrue(line(reader, "Chapter 1 text").paint.getTextSize() < drawnSize);

        OpenReader.tap(reader, R.id.line_space_loose);
        assertEquals(22, ReaderManager.getInstance(reader).getLineSpaceType());
        float loose = line(reader, "Chapter 1 end").y - line(reader, "Chapter 1 text").y;
        OpenReader.tap(reader, R.id.line_space_close);
        assertEquals(20, ReaderManager.getInstance(reader).getLineSpaceType());
        float close = line(reader, "Chapter 1 end").y - line(reader, "Chapter 1 text").y;
        assertEquals(18f / 12f, loose / close, 0.1f);

        int white = background(reader);
        OpenReader.tap(reader, R.id.background_eye_friendly);
        assertEquals("eye_friendly", reader.reader.getThemeName());
        int green = background(reader);
        assertNotEquals(white, green);

        OpenReader.tapMiddle(reader);
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_night);
        assertEquals("defaultDark", reader.reader.getThemeName());
        assertNotEquals(green, background(reader));
        OpenReader.tap(reader, R.id.main_menu_night);
        assertEquals("eye_friendly", reader.reader.getThemeName());
        assertEquals(green, background(reader));

        OpenReader.tap(reader, R.id.main_menu_brightness);
        OpenReader.tap(reader, R.id.bright_increase);
        float brighter = reader.getWindow().getAttributes().screenBrightness;
        assertEquals(0.6f, brighter, 0.001f);
        OpenReader.tap(reader, R.id.bright_decrease);
        OpenReader.tap(reader, R.id.bright_decrease);
        assertTrue(reader.getWindow().getAttributes().screenBrightness < brighter - 0.15f);
    }

    @Test
    public void resetPutsFontSizeAndSpacingBack() {
        FBReader reader = OpenReader.open("settings2").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);
        int size = reader.reader.getFontSize();
        int spacing = ReaderManager.getInstance(reader).getLineSpaceType();
        float drawnSize = line(reader, "Chapter 1 text").paint.getTextSize();
        float gap = line(reader, "Chapter 1 end").y - line(reader, "Chapter 1 text").y;
        OpenReader.tap(reader, R.id.text_size_larger);
        OpenReader.tap(reader, R.id.line_space_loose);
        assertNotEquals(size, reader.reader.getFontSize());
        assertNotEquals(spacing, ReaderManager.getInstance(reader).getLineSpaceType());

        OpenReader.tap(reader, R.id.text_size_reset);
        ShadowLooper.idleMainLooper();
        assertEquals(size, reader.reader.getFontSize());
        assertEquals(spacing, ReaderManager.getInstance(reader).getLineSpaceType());
        assertEquals(drawnSize, line(reader, "Chapter 1 text").paint.getTextSize(), 0.01f);
        assertEquals(gap, line(reader, "Chapter 1 end").y - line(reader, "Chapter 1 text").y, 0.5f);
    }

    /** The colour the page is drawn on. */
    private static int background(FBReader reader) {
        return reader.reader.getBackgroundColor();
    }

    /** The line the page draws with that text. */
    private static ShadowCanvas.TextHistoryEvent line(FBReader reader, String text) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(reader.widget.getWidth(), reader.widget.getHeight(), Bitmap.Config.ARGB_8888));
        reader.widget.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (text.equals(shadowOf(canvas).getDrawnTextEvent(i).text)) {
                return shadowOf(canvas).getDrawnTextEvent(i);
            }
        }
        throw new AssertionError("not drawn: " + text);
    }
}
