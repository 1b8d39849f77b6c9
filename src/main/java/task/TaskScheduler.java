package task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import types.NetworkState;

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

    /**
     * Queues a load task of the book and runs the queue. With replace set, queued tasks with the
     * same key are dropped first. Tasks queued as immediate run at once, the others after a short delay.
     */
    public void submit(int priority, String bookId, NetworkState state, BaseTask task, boolean replace) {
        task.networkState = state;
        synchronized (pending) {
            if (replace) {
                Iterator<Runnable> it = pending.iterator();
                while (it.hasNext()) {
                    Runnable r = it.next();
                    if (r instanceof BaseTask && ((BaseTask) r).param != null && ((BaseTask) r).param.equals(task.param)) {
                        ((BaseTask) r).cancel();
                        it.remove();
                    }
                }
            }
            pending.add(task);
        }
        boolean immediate = state == NetworkState.ONLINEIMMEDIATELY || state == NetworkState.OFFLINEIMMEDIATELY;
        schedule(immediate ? 0L : 300L);
    }

    /** Cancels and drops every queued task. */
    public void cancelAll() {
        synchronized (pending) {
            for (Runnable r : pending) {
                if (r instanceof BaseTask) {
                    ((BaseTask) r).cancel();
                }
            }
            pending.clear();
        }
    }
}
