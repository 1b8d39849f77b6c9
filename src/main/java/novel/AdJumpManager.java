package novel;

/**
 * The ad-free period a finished reward video gives: for "time" until a moment (milliseconds),
 * for "chapter" a number of chapters, counted down by useChapter.
 */
public class AdJumpManager {

    private static final AdJumpManager INSTANCE = new AdJumpManager();

    public String rewardType;
    public long freeUntil;
    public long freeChapters;

    public static AdJumpManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startFreePeriod(String type, long value) {
        rewardType = type;
        if ("time".equals(type)) {
            freeUntil = System.currentTimeMillis() + value;
            freeChapters = 0;
        } else if ("chapter".equals(type)) {
            freeChapters = value;
            freeUntil = 0;
        }
    }

    /** Whether ads are skipped now; chapterKey is the chapter asked about (may be null). */
    public synchronized boolean isInFreePeriod(String chapterKey) {
        if ("time".equals(rewardType)) {
            return System.currentTimeMillis() < freeUntil;
        }
        if ("chapter".equals(rewardType)) {
            return freeChapters > 0;
        }
        return false;
    }

    public synchronized void useChapter() {
        if (freeChapters > 0) {
            freeChapters--;
        }
    }
}
