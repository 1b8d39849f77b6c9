package app.reader2;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The adapter's background thread: runs queued chapter loads one after another until quit.
 */
public class PageLoaderThread extends Thread {
    public final ChapterPageAdapter adapter;
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private volatile boolean quit;

    public PageLoaderThread(ChapterPageAdapter adapter) {
        super("PageLoaderThread");
        this.adapter = adapter;
    }

    public void addTask(Runnable task) {
        tasks.offer(task);
    }

    public void clearTasks() {
        tasks.clear();
    }

    public void quit() {
        quit = true;
        tasks.clear();
    }

    @Override
    public void run() {
        while (!quit) {
            Runnable task;
            try {
                task = tasks.take();
            } catch (InterruptedException e) {
                return;
            }
            if (!quit) {
                // the time of the last load: the adapter replaces a thread only after 2 s without one
                ChapterPageAdapter.setLastLoadTime(adapter, System.currentTimeMillis());
                task.run();
                ChapterPageAdapter.setLastLoadTime(adapter, System.currentTimeMillis());
            }
        }
    }
}
