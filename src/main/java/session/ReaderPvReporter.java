package session;

import stat.UbcLogger;

/**
 * Counts the reader's page views of the open book and reports them when the book closes.
 */
public class ReaderPvReporter {
    public static ReaderPvReporter sInstance;

    public int pvCount;
    public String lastEvent;

    public static synchronized ReaderPvReporter getInstance() {
        if (sInstance == null) {
            sInstance = new ReaderPvReporter();
        }
        return sInstance;
    }

    public void onReaderPv(String event) {
        pvCount++;
        lastEvent = event;
    }

    public void onBookClosed(String bookId) {
        if (pvCount > 0) {
            UbcLogger.log("reader", "pv_" + bookId, String.valueOf(pvCount));
        }
        pvCount = 0;
        lastEvent = null;
    }
}
