/*
 * Processes one record id with DbManager.processRecordById and the given flag. Returns true when
 * the call completes, and false after printing the stack trace when it throws.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

public class SingleRecordTask extends SqliteTransaction {
    public final DbManager helper;
    public final long recordId;
    public final boolean flag;

    public SingleRecordTask(DbManager helper, long recordId, boolean flag) {
        this.helper = helper;
        this.recordId = recordId;
        this.flag = flag;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            DbManager.processRecordById(this.helper, db, this.recordId, this.flag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
