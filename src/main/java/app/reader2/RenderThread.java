/*
 * Background worker for a PageCache that runs queued TextTask objects one at a time. enqueue adds
 * a task and wakes the thread; run takes the next task once the current one is done, executes it,
 * and sleeps 15 ms per pass. enqueue drops PageBitmapTask2 tasks when ads can show and
 * BitmapDrawTask tasks when they cannot. A CachedCharStorageException reports a render error,
 * clears the queue and calls resetStates on the owner.
 */
package app.reader2;

import java.util.LinkedList;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.controller.ReaderController;
import session.SessionState;

public class RenderThread extends Thread {

    public final PageCache owner;
    public TextTask current;


    public RenderThread(PageCache owner) {
        super();
        this.owner = owner;
        // Priority 10 is Thread.MAX_PRIORITY.
        this.setPriority(10);
        this.queue = new LinkedList<TextTask>();
    }

    public boolean stopped;
    public LinkedList<TextTask> queue;

    public static LinkedList getQueue(RenderThread thread) {
        return thread.queue;
    }

    public synchronized void shutdown() {
        this.queue.clear();
        this.stopped = true;
    }

    public void enqueue(TextTask task) {
        if (ShiftPageViewController.canShowAd() && task instanceof PageBitmapTask2) {
            return;
        }
        if (!ShiftPageViewController.canShowAd() && task instanceof BitmapDrawTask) {
            return;
        }
        synchronized (this) {
            if (task != null) {
                this.queue.add(task);
            }
            // notifyAll also runs for a null task, so enqueue(null) only wakes a thread waiting in
            // takeNext, which then re-checks stopped.
            this.notifyAll();
        }
    }

    public synchronized void clearQueue() {
        queue.clear();
    }

    /**
     * Blocks until a task is queued or the thread stops; null means stopped, including after an
     * interrupt during wait.
     */
    public final TextTask takeNext() {
        while (true) {
            synchronized (this) {
                if (stopped) return null;
                if (queue.size() > 0) {
                    return queue.removeFirst();
                } else {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        stopped = true;
                        return null;
                    }
                }
            }
        }
    }

    public final boolean isCurrentDone() {
        synchronized (this) {
            return current == null || current.done;
        }
    }

    @Override
    public void run() {
        for (; !stopped; ) {
            if (isCurrentDone()) {
                current = takeNext();
            }
            // Checked again because takeNext returns null once stopped, and the task it returns
            // may already be marked done.
            if (!isCurrentDone()) {
                try {
                    current.execute();
                } catch (CachedCharStorageException e) {
                    final ReaderController controller = (ReaderController) SessionState.current;
                    if (controller != null) {
                        controller.reportRenderError(null);
                    }
                    current = null;
                    synchronized (this) {
                        queue.clear();
                    }
                    owner.resetStates();
                }
            }
            // The sleep follows every pass, and a task whose execute returns without setting done
            // is executed again on the next pass.
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
    }
}
