package app.dbtask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.shelf.DbManager;
import novel.shelf.NovelStatUtils;

/**
 * Copies the rows of the old `new_tip_alert` table, when an old database is left, into the new one.
 */
public class CopyNewTipDataTask implements Runnable {
    public final SQLiteDatabase db;

    public CopyNewTipDataTask(NovelDbHelper helper, SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void run() {
        Cursor oldTables = DbManager.getInstance().queryTable("new_tip_alert");
        if (oldTables == null) {
            return;
        }
        try {
            db.beginTransaction();
            int colKey = oldTables.getColumnIndex("new_tip_alert_key");
            int colStamp = oldTables.getColumnIndex("new_tip_alert_stamp");
            while (oldTables.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("new_tip_alert_key", oldTables.getString(colKey));
                values.put("new_tip_alert_stamp", oldTables.getLong(colStamp));
                db.insert("new_tip_alert", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
            NovelStatUtils.closeCursor(oldTables);
        }
    }
}
