package util;

import thread.UiHandler;

/**
 * Runs work on the main thread.
 */
public class UiThreadUtils {

    public static void post(Runnable r) {
        UiHandler.handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        UiHandler.postDelayed(r, delayMs);
    }
}
