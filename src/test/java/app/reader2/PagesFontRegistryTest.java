package app.reader2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;

@RunWith(RobolectricTestRunner.class)
public class PagesFontRegistryTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void aFontInTheEnginesFontsDirectoryDrawsThePageFooter() throws Exception {
        // a font file of the footer's family (sans-serif), put in the engine's own fonts directory
        File fonts = new File(Paths.FontsDirectoryOption().d());
        fonts.mkdirs();
        File font = new File(fonts, "sans-serif-Regular.ttf");
        font.createNewFile();

        FBReader reader = OpenReader.open("fonts1").get();
        Canvas canvas = new Canvas(Bitmap.createBitmap(reader.widget.getWidth(), reader.widget.getHeight(), Bitmap.Config.ARGB_8888));
        reader.widget.draw(canvas);
        String progressFont = null;
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent event = shadowOf(canvas).getDrawnTextEvent(i);
            if (event.text.endsWith("%")) {
                progressFont = shadowOf(event.paint.getTypeface()).getFontDescription().getFamilyName();
            }
        }
        assertEquals(font.getName(), progressFont);
    }
}
