package scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts tasks after a delay, on the main thread or on one background thread.
 */
public class TaskScheduler {
    /** Task type that runs on the main thread. */
    public static final int TYPE_UI = 1;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workerHandler;

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Type 1 runs on the main thread, any other type on the background thread; name is a label only.
     */
    public static void postTask(Runnable task, String name, int type, long delayMillis) {
        if (type == TYPE_UI) {
            mainHandler.postDelayed(task, delayMillis);
        } else {
            worker().postDelayed(task, delayMillis);
        }
    }

    public static synchronized Handler worker() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("TaskScheduler");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }
}
