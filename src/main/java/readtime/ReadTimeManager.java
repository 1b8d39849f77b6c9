package readtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the reading time of the open book for the reading-time campaign: the reader reports
 * the chapter range, each read stretch and which chapters came from the cache.
 */
public class ReadTimeManager {
    private static ReadTimeManager instance;

    public static boolean started;

    public long gid;
    public long cid;
    public long total;
    public Long lastReadTime = 0L;
    public String derivation;
    public boolean loggedIn;
    public Object listener;
    public Object callback;
    public ReadTimeInfo readTimeInfo;
    public ReadTimeBonus readTimeBonus;
    public final Map<Long, Boolean> cachedChapters = new HashMap<>();

    public static synchronized ReadTimeManager getInstance() {
        if (instance == null) {
            instance = new ReadTimeManager();
        }
        return instance;
    }

    public void setRange(long cid, long total) {
        this.cid = cid;
        this.total = total;
    }

    /**
     * Adds one read stretch of count seconds to the session's read time; stretches on cached chapters
     * count the same.
     */
    public void record(long count, boolean isCached, String derivation) {
        if (count > 0) {
            app.readflow.ReaderSettings.getInstance().sessionReadTime += count;
        }
        this.derivation = derivation;
        lastReadTime = System.currentTimeMillis();
        started = true;
    }

    public void setCached(long cid, boolean cached) {
        cachedChapters.put(cid, cached);
    }

    public ReadTimeInfo getReadTimeInfo() {
        return readTimeInfo;
    }

    public ReadTimeBonus getReadTimeBonus() {
        return readTimeBonus;
    }

    public void reset() {
        cid = 0;
        total = 0;
        derivation = null;
        cachedChapters.clear();
    }
}
