package app.dbtask;

import app.shelf.SqliteTransaction;

/**
 * Runs one transaction on the control's writable database, then tells the callback if it committed.
 */
public class DbTransactionTask implements Runnable {
    public final BaseDbControl control;
    public final SqliteTransaction transaction;
    public final DbTaskCallback callback;

    public DbTransactionTask(BaseDbControl control, SqliteTransaction transaction, DbTaskCallback callback) {
        this.control = control;
        this.transaction = transaction;
        this.callback = callback;
    }

    @Override
    public void run() {
        transaction.runInTransaction(control.dbHelper.getWritableDatabase());
        if (transaction.success && callback != null) {
            callback.onComplete();
        }
    }
}
