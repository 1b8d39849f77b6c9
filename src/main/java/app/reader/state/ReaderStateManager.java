package app.reader.state;

/**
 * Holds the reader's shared load state for the pirated-chapter requests.
 */
public class ReaderStateManager {
    private static final ReaderStateManager INSTANCE = new ReaderStateManager();

    public volatile boolean loading;

    public static ReaderStateManager getInstance() {
        return INSTANCE;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
