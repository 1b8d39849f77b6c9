/*
 * Applies up to three batches in a fixed order. Shelf ids go through processShelfIds, record ids
 * go one at a time through processRecordById with flag false, and source ids go through
 * processSourceIds. Null or empty lists are skipped. Any exception ends the run with false, and
 * the batches after it are not processed.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class BatchTask extends SqliteTransaction {
    public final DbManager helper;
    public final List shelfIds;
    public final List recordIds;
    public final List sourceIds;

    public BatchTask(DbManager helper, List shelfIds, List recordIds, List sourceIds) {
        this.helper = helper;
        this.shelfIds = shelfIds;
        this.recordIds = recordIds;
        this.sourceIds = sourceIds;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            if (this.shelfIds != null && !this.shelfIds.isEmpty()) {
                DbManager.processShelfIds(this.helper, db, this.shelfIds);
            }
            if (this.recordIds != null && !this.recordIds.isEmpty()) {
                for (Object id : this.recordIds) {
                    // Elements must be Long. A failed cast is caught by the outer try and also
                    // gives false.
                    long idValue = (long) id;
                    try {
                        DbManager.processRecordById(this.helper, db, idValue, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning here means sourceIds is not processed when any record id
                        // fails.
                        return false;
                    }
                }
            }
            if (this.sourceIds != null && !this.sourceIds.isEmpty()) {
                DbManager.processSourceIds(this.helper, db, this.sourceIds);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
