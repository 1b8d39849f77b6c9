package prefetch;

/**
 * Prefetches the opening chapters of the book the reader switches to. One run at a time; pending
 * holds the book of the running prefetch.
 */
public class ChapterPrefetcher {
    public static ChapterPrefetcher instance;
    public static boolean running;
    public static String pending;

    public String bookId;
    public boolean force;

    public static synchronized ChapterPrefetcher getInstance() {
        if (instance == null) {
            instance = new ChapterPrefetcher();
        }
        return instance;
    }

    public void start(boolean force) {
        if (bookId == null || (running && !force && bookId.equals(pending))) {
            return;
        }
        this.force = force;
        running = true;
        pending = bookId;
    }

    public void clear() {
        running = false;
        pending = null;
    }
}
