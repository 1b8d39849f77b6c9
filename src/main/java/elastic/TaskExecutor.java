package elastic;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import executor.ExecutorHolder;

/**
 * Background pool with priorities: 0 runs first, 3 last; priority 4 is the serial lane, where
 * tasks run one at a time in the order they were posted. A delay posts the task after that many
 * milliseconds.
 */
public class TaskExecutor {
    public static final int PRIORITY_SERIAL = 4;

    public static volatile TaskExecutor instance;

    public final AtomicLong sequence = new AtomicLong();
    public final ThreadPoolExecutor pool;
    public final ExecutorService serial = Executors.newSingleThreadExecutor();

    public TaskExecutor() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable, String name, int priority, long delayMillis) {
        postDelayed(runnable, name, priority, delayMillis);
    }

    public void postDelayed(final Runnable runnable, final String name, final int priority, long delayMillis) {
        if (runnable == null) {
            return;
        }
        if (delayMillis > 0) {
            ExecutorHolder.getInstance().scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    submit(runnable, name, priority);
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        } else {
            submit(runnable, name, priority);
        }
    }

    public void submit(Runnable runnable, String name, int priority) {
        NamedTask task = new NamedTask(runnable, name, priority, sequence.getAndIncrement());
        if (priority == PRIORITY_SERIAL) {
            serial.execute(task);
        } else {
            pool.execute(task);
        }
    }

    /** A task ordered by priority, then by the order it was posted. */
    public static class NamedTask implements Runnable, Comparable<NamedTask> {
        public final Runnable runnable;
        public final String name;
        public final int priority;
        public final long order;

        public NamedTask(Runnable runnable, String name, int priority, long order) {
            this.runnable = runnable;
            this.name = name;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            if (name != null) {
                thread.setName(name);
            }
            try {
                runnable.run();
            } catch (RuntimeException e) {
                Log.e("TaskExecutor", "task " + name + " failed", e);
            } finally {
                thread.setName(oldName);
            }
        }

        @Override
        public int compareTo(NamedTask other) {
            if (priority != other.priority) {
                return priority < other.priority ? -1 : 1;
            }
            return order < other.order ? -1 : (order == other.order ? 0 : 1);
        }
    }
}
