/*
 * Transaction that records a tip alert key with the current time: a new key gets a row inserted,
 * and an existing key has its stamp updated. In both cases the control's cache is set to the same
 * time. The transaction commits only if the insert returned a positive row id or the update
 * touched at least one row.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class InsertTipAlertTransaction extends SqliteTransaction {
	public final NewTipAlertControl control;
	public final String key;

	public InsertTipAlertTransaction(NewTipAlertControl control, String key) {
		this.control = control;
		this.key = key;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			// hasTipAlert reads the cache, loading it from the table when it is empty, and also
			// queues a purge of entries older than 30 days on the control's executor.
			if (!control.hasTipAlert(key)) {
                ContentValues values = new ContentValues();
                long now = System.currentTimeMillis();
                values.put("new_tip_alert_stamp", now);
                values.put("new_tip_alert_key", key);
                long rowId = db.insert("new_tip_alert", null, values);
                if (NewTipAlertControl.getCache(control) != null) {
                    NewTipAlertControl.getCache(control).put(key, now);
                }
                if (rowId > 0) {
                    return true;
                }
            } else {
                ContentValues values = new ContentValues();
                long now = System.currentTimeMillis();
                values.put("new_tip_alert_stamp", now);
                int rows = db.update(
                        "new_tip_alert",
                        values,
                        "new_tip_alert_key =? ",
                        new String[]{key});
                if (NewTipAlertControl.getCache(control) != null) {
                    NewTipAlertControl.getCache(control).put(key, now);
                }
                if (rows > 0) {
                    return true;
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
			if (NewTipAlertControl.DEBUG) {
				Log.e(NewTipAlertControl.TAG, "insert new tip alert item fail: key = "
						+ key);
			}
		}
		return false;
	}
}
