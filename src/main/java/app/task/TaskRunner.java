package app.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs reader work on one background thread, after a delay.
 */
public class TaskRunner {
    public static Handler handler;

    public static synchronized void postDelayed(Runnable r, long delayMs) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("reader-task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.postDelayed(r, delayMs);
    }
}
