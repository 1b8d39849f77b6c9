/*
 * Sets the access time of matching searchboxdownload rows and resets their is_read flag to 0, as a
 * SqliteTransaction task run against the database it is handed.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import download.DownloadColumns;

public class AccessTimeUpdateTask extends SqliteTransaction {
    public final long accessTime;
    public final String whereClause;
    public final String[] whereArgs;

    public AccessTimeUpdateTask(DbManager helper, long accessTime, String whereClause, String[] whereArgs) {
        this.accessTime = accessTime;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(DownloadColumns.bookaccesstime.name(), this.accessTime);
            cv.put(DownloadColumns.is_read.name(), 0);
            // A null whereClause makes SQLiteDatabase.update change every row. Exceptions are only
            // printed, and execute still returns true.
            db.update("searchboxdownload", cv, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
