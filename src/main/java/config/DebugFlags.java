package config;

import android.util.Log;

import runtime.AppContext;

/**
 * Debug switches of the reader and its trace marks; marks are logged only in debug builds.
 */
public final class DebugFlags {
    public static final String TAG = "ReaderDebug";
    public static boolean debug = AppContext.DEBUG;
    /** Set once the reader's start statistics have been sent in this process. */
    public static boolean startReaderReported;

    private DebugFlags() {
    }

    /** Takes the debug switch again from the app. */
    public static void update() {
        debug = AppContext.DEBUG;
    }

    public static void mark(String view, String state) {
        if (debug) {
            Log.d(TAG, view + ": " + state);
        }
    }

    public static void markReady(String chapterId) {
        if (debug) {
            Log.d(TAG, "chapter " + chapterId + " ready");
        }
    }

    public static void markPay(int chapterIndex) {
        if (debug) {
            Log.d(TAG, "pay page at chapter " + chapterIndex);
        }
    }
}
