package app.novel.offline;

import app.novel.reader.NovelStorage;
import app.novel.reader.StoragePaths;

/**
 * Per-book folders of offline data: the old one on shared storage and the one in app data.
 */
public final class NovelPathUtils {
    private NovelPathUtils() {
    }

    /** The book's old folder on shared external storage. */
    public static String getGidDir(long gid) {
        return StoragePaths.getExternalPath("/baidu/searchbox/novel/" + gid);
    }

    /** The book's folder in the app's own data. */
    public static String getOfflineDataDir(long gid) {
        return NovelStorage.getBaseDir() + "/" + gid;
    }
}
