package novel.banner;

/**
 * The reader page in front, by key; the page-view report compares it with the last one.
 */
public class ReaderPosition {

    private static final ReaderPosition INSTANCE = new ReaderPosition();

    public volatile String pageKey;

    public static ReaderPosition getInstance() {
        return INSTANCE;
    }
}
