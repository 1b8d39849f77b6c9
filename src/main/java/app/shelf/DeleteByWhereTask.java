/*
 * Deletes the searchboxdownload rows that match a where clause and its arguments. A null clause
 * deletes every row. Failures are only printed, and execute returns true even if the delete
 * throws.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

public class DeleteByWhereTask extends SqliteTransaction {
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteByWhereTask(DbManager helper, String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            db.delete("searchboxdownload", this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
