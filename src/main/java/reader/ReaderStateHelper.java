package reader;

import app.reader2.AutoScroller;

/**
 * Puts the reader's running state back to rest when reading stops or moves elsewhere: auto page
 * turning stops.
 */
public final class ReaderStateHelper {

    private ReaderStateHelper() {
    }

    public static void reset() {
        AutoScroller.resetState();
    }
}
