/*
 * Transaction that purges tip alert rows stamped below a bound and then drops the entries stamped
 * before the same cutoff from the control's in-memory cache.
 */
package app.shelf;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;

public class DeleteTipAlertTransaction extends SqliteTransaction {
	public final String key;
	public final long cutoffTime;
	public final NewTipAlertControl control;

	public DeleteTipAlertTransaction(NewTipAlertControl control, String key, long cutoffTime) {
		this.control = control;
		this.key = key;
		this.cutoffTime = cutoffTime;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		try {
			final String where = "new_tip_alert_stamp<?";
			// The where argument is the key string, which hasTipAlert passes as the cutoff in text
			// form, so the row delete and the cache prune use one bound.
			int rows = db.delete("new_tip_alert", where, new String[]{key});
			// The cache is scanned only when at least one row was deleted; removal goes through
			// the iterator, which is what allows it during the walk.
			if (rows > 0) {
				Iterator<String> iterator = NewTipAlertControl.getCache(control).keySet().iterator();
				while (iterator.hasNext()) {
					if (NewTipAlertControl.getCache(control).get(iterator.next()) < cutoffTime) {
						iterator.remove();
					}
				}
			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			if (NewTipAlertControl.DEBUG) {
                Log.d(NewTipAlertControl.TAG, "delete new tip alert items wrong");
            }
		}
		return false;
	}
}
