/*
 * Deletes the searchboxdownload rows that match a where clause. DeleteByWhereTask always returns
 * true, but here a thrown exception makes execute return false.
 */
package app.shelf;

import android.database.sqlite.SQLiteDatabase;

public class SearchBoxDeleteTask extends SqliteTransaction {
    public final String whereClause;
    public final String[] whereArgs;

    public SearchBoxDeleteTask(DbManager helper, String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            db.delete("searchboxdownload", this.whereClause, this.whereArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
