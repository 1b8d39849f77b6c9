package app.novel.reader;

import android.os.Environment;

import java.io.File;

import runtime.AppContext;

/**
 * Where offline books live: the old folders on shared external storage they are moved from, and
 * the folders in the app's own data they are moved to.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /** A path on shared external storage; relativePath starts with "/". */
    public static String getExternalPath(String relativePath) {
        return Environment.getExternalStorageDirectory().getPath() + relativePath;
    }

    /** A folder under the app's own files folder. */
    public static String getAppDataPath(String name) {
        return new File(AppContext.getAppContext().getFilesDir(), name).getPath();
    }

    /** The folder offline book files are kept in now. */
    public static String getOfflineBookDir() {
        return getAppDataPath("novel_offline_books");
    }

    /** The shared-storage folder offline book files were kept in before. */
    public static String getOldOfflineBookDir() {
        return getExternalPath("/baidu/searchbox/novel_offline_books");
    }
}
