package app.voice.ui;

/**
 * The task a DebounceHandler posts: runs the wrapped task unless it was cancelled meanwhile.
 */
public class DebounceTask implements Runnable {
    public final DebounceHandler handler;
    public final Runnable task;

    public DebounceTask(DebounceHandler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        if (!handler.pending.getAndSet(false)) {
            return;
        }
        handler.pendingTask = null;
        if (task != null) {
            task.run();
        }
    }
}
