package novel.ui;

import android.util.Log;

/**
 * The program's log: each call writes to android.util.Log under the given tag (or "Novel"); a
 * Throwable message is written with its stack trace.
 */
public class NovelLogger {
    public static final String TAG = "Novel";
    public static boolean DEBUG = true;
    public static boolean enabled = true;

    public static void write(int priority, Object tag, Object msg) {
        String t = String.valueOf(tag);
        if (msg instanceof Throwable) {
            Log.println(priority, t, Log.getStackTraceString((Throwable) msg));
        } else {
            Log.println(priority, t, String.valueOf(msg));
        }
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(Object tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(Object tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logDebug(Object tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(Object tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void logInfo(Object tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logMessage(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void logMessage(Object tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void perf(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void perf(Object tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(Object tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logWarning(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void logWarning(Object tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logWithTag(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void logWithTag(Object tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void es(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void es(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void markError(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void markError(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logException(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logException(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void exception(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void exception(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printException(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void printException(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void printStackTrace(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void printStackTrace(Object tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }
}
