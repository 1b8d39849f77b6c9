package fileutil;

import java.io.File;

/**
 * File checks used before reading downloaded book data.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** A folder is valid when it holds at least one entry; a file when it is not empty. */
    public static boolean isValid(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            String[] names = file.list();
            return names != null && names.length > 0;
        }
        return file.length() > 0;
    }
}
