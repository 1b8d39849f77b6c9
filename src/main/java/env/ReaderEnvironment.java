package env;

/**
 * Reader-wide switches: while loading is suppressed, the reader's loading overlays show nothing.
 */
public final class ReaderEnvironment {
    public static volatile boolean loadingSuppressed;

    private ReaderEnvironment() {
    }

    public static boolean isLoadingSuppressed() {
        return loadingSuppressed;
    }
}
