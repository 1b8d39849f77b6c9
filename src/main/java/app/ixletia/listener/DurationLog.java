/*
 * Debug timing logs that act only while debugEnabled is true. logStart and logEnd each write a
 * Log.d line under their own tag. The line holds the function name, the current time and the time
 * elapsed since the host's download time.
 */
package app.ixletia.listener;

import android.util.Log;

import app.book.ReaderHost;
import app.book.ReaderManager;
import util.StringUtils;

public abstract class DurationLog {
    public static boolean debugEnabled = false;
    public static String startTag = "--xyl--duration--start--";
    public static String endTag = "--xyl--duration--end--";
    /**
     * Read once when the class loads. If it is null then, each log call retries the lookup until a
     * host is found.
     */
    public static ReaderHost statsHandler = ReaderManager.getInstance(null).host;

    public static void logEnd(String function) {
        if (debugEnabled) {
            if (statsHandler == null) {
                statsHandler = ReaderManager.getInstance(null).host;
            }
            if (statsHandler != null) {
                // currentTimeMillis is read twice, so the printed time and the duration base can
                // differ slightly. For example, a time of 5000 and a download time of 3000 give a
                // duration of 2000.
                Log.d(endTag, StringUtils.newBuilder(" -function-- ", function, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - statsHandler.getDownloadTime()).toString());
            }
        }
    }

    public static void logStart(String function) {
        if (debugEnabled) {
            if (statsHandler == null) {
                statsHandler = ReaderManager.getInstance(null).host;
            }
            if (statsHandler != null) {
                Log.d(startTag, StringUtils.newBuilder(" -function-- ", function, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - statsHandler.getDownloadTime()).toString());
            }
        }
    }
}
