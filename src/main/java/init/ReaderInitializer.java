package init;

import android.content.Context;

import app.novel.offline.NovelUtility;

/**
 * Wires the host's callbacks into the reader once per process, on the main thread.
 */
public class ReaderInitializer {
    public static volatile boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        NovelUtility.initReaderCallbacks();
        initialized = true;
    }
}
