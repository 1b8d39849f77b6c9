package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a shelf job off the main thread (background true) or on it (false).
 */
public class TaskRunner {
    public static final ExecutorService POOL = Executors.newCachedThreadPool();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable job, boolean background) {
        if (job == null) {
            return;
        }
        if (background) {
            POOL.execute(job);
        } else {
            MAIN.post(job);
        }
    }
}
