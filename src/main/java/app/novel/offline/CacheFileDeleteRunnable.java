/*
 * Runnable that deletes the offline data directory of one file id, with all its contents, when it
 * runs.
 */
package app.novel.offline;

import java.io.File;

public final class CacheFileDeleteRunnable implements Runnable {
    public final long fileId;

    public CacheFileDeleteRunnable(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public void run() {
        // NovelFileUtils builds the directory path from the id; the directory is only removed when
        // run() is called.
        String dirPath = NovelFileUtils.getOfflineDataDir(this.fileId);
        File dir = new File(dirPath);
        NovelFileUtils.deleteRecursively(dir);
    }
}
