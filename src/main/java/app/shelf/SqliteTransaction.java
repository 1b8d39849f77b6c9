/*
 * Base for unit-of-work classes: runInTransaction opens a transaction, commits only when execute
 * returns true, and ends the transaction in every case.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import config.AppConfig;

public abstract class SqliteTransaction {
    public static final boolean debug = AppConfig.DEBUG;

    public boolean success = false;

    public void runInTransaction(SQLiteDatabase db) {
        success = false;
        db.beginTransaction();
        try {
            if (execute(db)) {
                db.setTransactionSuccessful();
                success = true;
            }
        } catch (RuntimeException e) {
            if (debug) {
                throw e;
            } else {
                Log.e("SQLiteTransaction", "SQLiteTransaction.run()", e);
            }
        } finally {
            db.endTransaction();
        }
    }

    public abstract boolean execute(SQLiteDatabase db);
}
