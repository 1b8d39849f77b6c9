package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.ReaderManager;

/**
 * The menu's font and settings buttons: font size, line spacing and background; the brightness
 * buttons; night mode and back to day, which restores the background picked last.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsMenuTest {

    @Test
    public void settingsButtonsChangeThePage() {
        FBReader reader = OpenReader.open("settings1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_settings);

        int size = reader.reader.getFontSize();
        OpenReader.tap(reader, R.id.text_size_larger);
        assertEquals(size + 2, reader.reader.getFontSize());
        OpenReader.tap(reader, R.id.text_size_smaller);
        OpenReader.tap(reader, R.id.text_size_smaller);
        assertEquals(size - 2, reader.reader.getFontSize());

        OpenReader.tap(reader, R.id.line_space_loose);
        assertEquals(18, reader.reader.getLineSpacing());
        assertEquals(22, ReaderManager.getInstance(reader).getLineSpaceType());
        OpenReader.tap(reader, R.id.line_space_close);
        assertEquals(12, reader.reader.getLineSpacing());
        assertEquals(20, ReaderManager.getInstance(reader).getLineSpaceType());

        OpenReader.tap(reader, R.id.background_eye_friendly);
        assertEquals("eye_friendly", reader.reader.getThemeName());

        OpenReader.tapMiddle(reader);
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_night);
        assertEquals("defaultDark", reader.reader.getThemeName());
        OpenReader.tap(reader, R.id.main_menu_night);
        assertEquals("eye_friendly", reader.reader.getThemeName());

        OpenReader.tap(reader, R.id.main_menu_brightness);
        OpenReader.tap(reader, R.id.bright_increase);
        float brighter = reader.getWindow().getAttributes().screenBrightness;
        assertEquals(0.6f, brighter, 0.001f);
        OpenReader.tap(reader, R.id.bright_decrease);
        OpenReader.tap(reader, R.id.bright_decrease);
        assertTrue(reader.getWindow().getAttributes().screenBrightness < brighter - 0.15f);
    }
}
