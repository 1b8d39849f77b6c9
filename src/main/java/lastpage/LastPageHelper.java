package lastpage;

/**
 * The reader is about to show a book's last page: keeps what it sent so the last page can be
 * built from it.
 */
public class LastPageHelper {
    public static String params;
    public static boolean prepared;

    public static void prepare(String event) {
        params = event;
        prepared = true;
    }

    public static void reset() {
        params = null;
        prepared = false;
    }
}
