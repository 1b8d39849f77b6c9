package app.font;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Groups font files into families by file name: "Family-Bold.ttf" is the bold face of "Family".
 * Each family maps to its faces in the order regular, bold, italic, bold italic; a face with no
 * file stays null.
 */
public class FontScanner {
    public Map<String, File[]> collect(Collection<File> files) {
        Map<String, File[]> families = new HashMap<String, File[]>();
        if (files == null) {
            return families;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            String lower = name.toLowerCase(Locale.US);
            boolean bold = lower.contains("bold");
            boolean italic = lower.contains("italic") || lower.contains("oblique");
            int cut = name.length();
            for (String suffix : new String[] {"bolditalic", "boldoblique", "italic", "oblique", "bold", "regular"}) {
                int at = lower.lastIndexOf(suffix);
                if (at > 0 && at < cut) {
                    cut = at;
                }
            }
            String family = name.substring(0, cut).replaceAll("[-_ ]+$", "");
            if (family.length() == 0) {
                family = name;
            }
            File[] faces = families.get(family);
            if (faces == null) {
                faces = new File[4];
                families.put(family, faces);
            }
            int index = (bold ? 1 : 0) + (italic ? 2 : 0);
            if (faces[index] == null) {
                faces[index] = file;
            }
        }
        return families;
    }
}
