package logging;

import android.util.Log;

/**
 * The reader's log, written through android.util.Log; debug messages only while enabled.
 */
public class ReaderLog {
    public static final String TAG = "NovelReader";
    public static boolean enabled = Log.isLoggable(TAG, Log.DEBUG);

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void b(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(LogLevel level, String tag, String msg, Throwable tr) {
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level != null ? level.priority : Log.INFO, tag, text);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
