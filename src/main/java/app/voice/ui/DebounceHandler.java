/*
 * Main-thread debouncer built on Handler: postDebounced schedules a task after delayMillis, and a
 * call made while an earlier task is still marked pending removes that task first, so a quick
 * burst leaves only the last one queued.
 */
package app.voice.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebounceHandler extends Handler {
    public long delayMillis;
    public AtomicBoolean pending = new AtomicBoolean(false);
    public Runnable pendingTask;

    /**
     * The default delay is 100 ms.
     */
    public DebounceHandler() { this(100L); }

    public DebounceHandler(long delayMillis) {
        // The handler is bound to the main looper, so tasks run on the UI thread whichever thread
        // posts them.
        super(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    /** 取消挂起任务 */
    public void cancelPending() {
        pending.set(false);
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    /** 提交一次防抖任务（自动取消上一次未执行的任务） */
    public void postDebounced(Runnable task) {
        if (pending.get()) {
            cancelPending();
        }
        pending.set(true);
        pendingTask = new DebounceTask(this, task);
        postDelayed(pendingTask, delayMillis);
    }
}
