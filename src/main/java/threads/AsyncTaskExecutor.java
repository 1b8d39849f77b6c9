/*
 * Runs tasks on one shared pool and names the thread for each task. The static block builds a pool
 * whose core and maximum sizes are equal, backed by an unbounded queue. execute wraps the runnable
 * and the name in a NamedTaskParams and hands it to a NamedTaskRunner on that pool.
 */
package threads;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A shared thread pool that runs named tasks.
 */
@Deprecated
public abstract class AsyncTaskExecutor {

    static public final Executor executor;

    static public final int maximumPoolSize;

    static public final int cpuCount = Runtime.getRuntime().availableProcessors();

    static public final ThreadFactory threadFactory = new DefaultThreadFactory();

    static public final BlockingQueue<Runnable> workQueue;

    static {
        new Handler(Looper.getMainLooper());
        Math.max(2, Math.min(cpuCount - 1, 4));
        // The size is one fewer than the processor count, but at least two. For example, 8
        // processors give 7, and 1 or 2 processors give 2.
        maximumPoolSize = Math.max(2, cpuCount - 1);
        workQueue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                maximumPoolSize,
                maximumPoolSize,
                30L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);
        // With core equal to maximum and an unbounded queue, the pool never grows past
        // maximumPoolSize, and extra tasks wait in the queue. This call lets even core threads
        // exit after 30 idle seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Put the runnable which will be executed in pool Thread.
     *
     * @param r         Runnable
     * @param classname Name for the thread that runs the task.
     */
    @SuppressLint("NewApi")
    static public void execute(final Runnable r,
                               final String classname) {
        final NamedTaskParams params = new NamedTaskParams();
        params.runnable = r;
        params.name = classname;
        new NamedTaskRunner().executeOnExecutor(executor, params);
    }


}
