/*
 * Keeps a static, process-wide index of the font files in the configured fonts directory, grouped
 * by family through FontScanner. scanFonts lists the directory only on first use or on a refresh
 * request. It rebuilds the family map only when the set of files has changed, so otherwise callers
 * get the same map instance back.
 */
package app.reader2;

import android.graphics.Typeface;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.font.FontScanner;
import org.geometerplus.fbreader.Paths;

public abstract class FontRegistry {
    public static final HashMap<String, Typeface[]> typefaceCache = new HashMap();
    public static Set<File> fontFiles;
    public static Map<String, File[]> familyFiles;
    public static long lastScanTime;

    public static Map<String, File[]> scanFonts(boolean refresh) {
        long time = System.currentTimeMillis();
        // a refresh requested within a second of the previous call is ignored
        if (refresh && time < lastScanTime + 1000) {
            refresh = false;
        }
        lastScanTime = time;
        // The first call always scans, because fontFiles starts out null.
        if (fontFiles == null || refresh) {
            Set<File> newFontFiles = new HashSet<File>();
            FilenameFilter filter = new FontFileFilter();
            File ffdir = new File(Paths.FontsDirectoryOption().d());
            File[] files = ffdir.listFiles(filter);
            if (files != null) {
                newFontFiles.addAll(Arrays.asList(files));
            }
            // Set equality compares the File entries, so an unchanged directory keeps the earlier
            // family map.
            if (!newFontFiles.equals(fontFiles)) {
                fontFiles = newFontFiles;
                familyFiles = new FontScanner().collect(fontFiles);
            }
        }
        if (familyFiles == null) {
            familyFiles = new FontScanner().collect(null);
        }
        return familyFiles;
    }
}
