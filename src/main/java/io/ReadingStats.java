package io;

import android.os.SystemClock;

/**
 * Counts the seconds spent reading while reading is active.
 */
public class ReadingStats {
    public static long readSeconds;
    public long activeSince;

    public synchronized void setReadingActive(boolean active) {
        long now = SystemClock.elapsedRealtime();
        if (activeSince > 0) {
            readSeconds += (now - activeSince) / 1000L;
        }
        activeSince = active ? now : 0;
    }
}
