package entry;

/**
 * Where the reader was last entered from.
 */
public class ReaderEntry {
    private static volatile String source;

    public static String getSource() {
        return source;
    }

    public static void setSource(String from) {
        source = from;
    }
}
