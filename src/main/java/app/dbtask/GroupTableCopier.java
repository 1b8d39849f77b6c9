/*
 * Copies the rows of the novelshelfgroup table, read through the DbManager singleton, into the
 * same-named table of the database given to the constructor. The inserts run inside one
 * transaction, so they are committed together or not at all. run looks up the column indices once,
 * then builds a ContentValues for each row and inserts it. An exception stops the copy and is
 * printed rather than thrown, which leaves the transaction uncommitted.
 */
package app.dbtask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.shelf.NovelStatUtils;
import app.shelf.DbManager;

/**
 * Copies data from `novelshelfgroup` table.
 */
public class GroupTableCopier implements Runnable {
    /**
     * Destination database for the inserts; it is set once in the constructor and never
     * reassigned.
     */
    public final SQLiteDatabase db;

    public GroupTableCopier(NovelDbHelper helper, SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void run() {
        // A null cursor means there are no source rows, so nothing is inserted.
        Cursor oldTables = DbManager.getInstance().queryTable("novelshelfgroup");
        try {
            if (oldTables != null) {
                try {
                    db.beginTransaction();
                    System.currentTimeMillis();
                    // Column indices are looked up once, before the loop, and reused for every
                    // row.
                    int colGroupId = oldTables.getColumnIndex("group_id");
                    int colUid = oldTables.getColumnIndex("uid");
                    int colGidList = oldTables.getColumnIndex("gid_list");
                    int colGroupName = oldTables.getColumnIndex("group_name");
                    int colGroupDesc = oldTables.getColumnIndex("group_desc");
                    int colCreateTime = oldTables.getColumnIndex("create_time");
                    int colEditTime = oldTables.getColumnIndex("edit_time");
                    while (oldTables.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("group_id", oldTables.getString(colGroupId));
                        values.put("uid", oldTables.getString(colUid));
                        values.put("gid_list", oldTables.getString(colGidList));
                        values.put("group_name", oldTables.getString(colGroupName));
                        values.put("group_desc", oldTables.getString(colGroupDesc));
                        // The two time columns are read as long and the rest as strings, so the
                        // time values keep an integer type in the target.
                        values.put("create_time", oldTables.getLong(colCreateTime));
                        values.put("edit_time", oldTables.getLong(colEditTime));
                        db.insert("novelshelfgroup", null, values);
                    }
                    // An exception thrown before this line, such as one from reading the cursor,
                    // skips it, and endTransaction then rolls back the inserts. An insert that
                    // fails returns -1 without throwing and does not stop the loop.
                    db.setTransactionSuccessful();
                    System.currentTimeMillis();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // The source cursor is closed last, after the transaction has ended, whatever happened
            // above.
            NovelStatUtils.closeCursor(oldTables);
        }
    }
}
