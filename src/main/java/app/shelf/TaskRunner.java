package app.shelf;

import android.database.sqlite.SQLiteDatabase;

/**
 * Runs a task in a transaction on the writable database, then calls the callback.
 */
public class TaskRunner implements Runnable {
    public final DbManager helper;
    public final SqliteTransaction task;
    public final Callback2 callback;

    public TaskRunner(DbManager helper, SqliteTransaction task, Callback2 callback) {
        this.helper = helper;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        SQLiteDatabase db = DbManager.getOpenHelper(this.helper).getWritableDatabase();
        this.task.runInTransaction(db);
        // A shelf load that ran while the write was queued read the rows before it: load again.
        this.helper.needReload = true;
        // The callback runs on the same thread, and only if the task set success.
        if (this.task.success && this.callback != null) {
            this.callback.onComplete();
        }
    }
}
