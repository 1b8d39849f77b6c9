package app.novel.offline;

import android.text.TextUtils;

/**
 * Decides whether the video ad-free banner may show for a chapter: once per chapter, the chapter
 * being the one current at the last refresh.
 */
public class VideoFreeChecker {
    private static volatile VideoFreeChecker instance;

    public String lastCid;

    public static VideoFreeChecker getInstance() {
        if (instance == null) {
            synchronized (VideoFreeChecker.class) {
                if (instance == null) {
                    instance = new VideoFreeChecker();
                }
            }
        }
        return instance;
    }

    public synchronized boolean canShowFree(String cid) {
        return !TextUtils.isEmpty(cid) && !TextUtils.equals(cid, lastCid);
    }

    /** Remembers the current chapter as the one the banner was offered for. */
    public synchronized void refresh() {
        lastCid = NovelUtility.getCurrentCid();
    }
}
