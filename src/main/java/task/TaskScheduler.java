package task;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's queue of book and chapter load tasks; schedule runs the queued tasks after a delay,
 * on a background thread, in the order they were queued.
 */
public class TaskScheduler {
    private static TaskScheduler instance;

    public final List<Runnable> pending = new ArrayList<>();

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void schedule(long delayMillis) {
        scheduler.TaskScheduler.postTask(new Runnable() {
            @Override
            public void run() {
                runPending();
            }
        }, "ReaderTaskScheduler", 0, delayMillis);
    }

    public void runPending() {
        List<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
