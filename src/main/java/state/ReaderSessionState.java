package state;

import android.content.Context;

import task.TaskScheduler;

/**
 * Process-wide state of the reading session: the encoded parameters of the chapter being read and
 * the scheduler its load tasks run on.
 */
public final class ReaderSessionState {
    /** Query parameters of the chapter being read (type, gid, index, cid). */
    public static volatile String sessionParams = "";

    private ReaderSessionState() {
    }

    public static TaskScheduler getTaskScheduler(Context context) {
        return TaskScheduler.getInstance();
    }
}
