package app.reader2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Map;

import org.geometerplus.fbreader.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesFontRegistryTest {

    @Test
    public void scanGroupsFontFilesIntoFamiliesAndThrottlesRefresh() throws Exception {
        // the engine's own fonts directory, under the app's storage
        File fonts = new File(Paths.FontsDirectoryOption().d());
        fonts.mkdirs();
        File regular = new File(fonts, "Serif-Regular.ttf");
        File bold = new File(fonts, "Serif-Bold.TTF");
        File sans = new File(fonts, "Sans.otf");
        for (File f : new File[] {regular, bold, sans, new File(fonts, ".hidden.ttf"), new File(fonts, "notes.txt")}) {
            f.createNewFile();
        }
        FontRegistry.fontFiles = null;
        FontRegistry.familyFiles = null;
        FontRegistry.lastScanTime = 0;

        Map<String, File[]> families = FontRegistry.scanFonts(true);
        assertEquals(2, families.size());
        assertArrayEquals(new File[] {regular, bold, null, null}, families.get("Serif"));
        assertEquals(sans, families.get("Sans")[0]);

        // a refresh asked for within a second of the last scan keeps the old result
        new File(fonts, "Mono.ttf").createNewFile();
        assertFalse(FontRegistry.scanFonts(true).containsKey("Mono"));
    }
}
