/*
 * Runs DbManager.processRecordById for each id in the list with the same flag, and stops at the
 * first failure.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class BatchRecordTask extends SqliteTransaction {
    public final DbManager helper;
    public final List ids;
    public final boolean flag;

    public BatchRecordTask(DbManager helper, List ids, boolean flag) {
        this.helper = helper;
        this.ids = ids;
        this.flag = flag;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        for (Object id : ids) {
            // The cast unboxes each element, so the list must hold Long values. A wrong type
            // throws outside the try block.
            long idValue = (long) id;
            try {
                DbManager.processRecordById(this.helper, db, idValue, this.flag);
            } catch (Exception e) {
                e.printStackTrace();
                // Ids earlier in the list have already been processed, and later ones are skipped.
                return false;
            }
        }
        return true;
    }
}
