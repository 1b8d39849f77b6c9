/*
 * Accepts only font files ending in .ttf or .otf, and skips hidden files.
 */
package app.reader2;

import java.io.File;
import java.io.FilenameFilter;

public final class FontFileFilter implements FilenameFilter {
    public FontFileFilter() {
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean accept = false;
        // Names starting with a dot are rejected before the extension is checked.
        if (name.startsWith(".")) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, so Font.TTF is accepted.
        name = name.toLowerCase();
        if (name.endsWith(".ttf") || name.endsWith(".otf")) {
            accept = true;
        }
        return accept;
    }
}
