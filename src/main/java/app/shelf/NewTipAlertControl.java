/*
 * Tracks tip alert keys, with the time each was last recorded, in a new_tip_alert table and in an
 * in-memory ArrayMap that mirrors it. Writes and purges run as transaction objects wrapped in
 * DbTransactionTask on a single-thread executor. hasTipAlert instead reads the cache
 * synchronously, filling it from the table on first use. The transaction classes reach the cache
 * through getCache and update it alongside their database writes.
 */
package app.shelf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.dbtask.BaseDbControl;
import app.dbtask.DbTransactionTask;
import app.dbtask.NovelDbHelper;
import app.dbtask.ConstantsHolder;
import runtime.AppContext;
import novel.shelf.NovelStatUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户增加或者获取新的提示项
 *
 */
public class NewTipAlertControl extends BaseDbControl {
    protected static final String TAG = "NewTipAlertControl";
    public static final boolean DEBUG = AppContext.DEBUG;

    public volatile static NewTipAlertControl instance;

    public NewTipAlertControl(Executor executor, SQLiteOpenHelper dbHelper) {
        super(AppContext.getContext(), executor, dbHelper);
    }

    /**
     * Builds the instance lazily on first call and gives it its own single-thread executor, so
     * queued transactions run one at a time in submission order.
     */
    public static NewTipAlertControl getInstance() {
        if (instance == null) {
            NovelDbHelper dbHelper = NovelDbHelper.getInstance(
                    AppContext.getContext(),
                    "SearchBoxNovel.db",
                    ConstantsHolder.DB_VERSION);
            ExecutorService executor = Executors.newSingleThreadExecutor(
                    Executors.defaultThreadFactory());
            instance = new NewTipAlertControl(executor, dbHelper);
        }
        return instance;
    }

    /**
     * Maps each key to its last recorded time in milliseconds; stays empty until loadCache runs or
     * a transaction puts an entry into it.
     */
    public ArrayMap<String, Long> cache = new ArrayMap<String, Long>();

    /**
     * 添加新提示项
     */
    public void addTipAlert(String key) {
        if (TextUtils.isEmpty(key)) {
            if (DEBUG) {
                Log.e(TAG, "the key to insert is empty");
            }
            return;
        }
        InsertTipAlertTransaction transaction = new InsertTipAlertTransaction(
                this, key);
        executor.execute(new DbTransactionTask(this, transaction, null));
    }

    /**
     * Answers from the cache alone, so writes still waiting on the executor are not seen. A key
     * older than the purge bound still counts as present, because the purge queued by this call
     * runs later.
     */
    public boolean hasTipAlert(String key) {
        boolean isHit = false;
        if (TextUtils.isEmpty(key)) {
            return isHit;
        }
        String[] keys = {key};
        for (String k: keys) {
            if (loadCache().keySet().contains(k)) {
                isHit = true;
                break;
            }
        }
        // entries older than 30 days are purged
        long expireTime = System.currentTimeMillis() - 2592000000L;
        // For example, at now = 3,000,000,000,000 ms the bound is 3,000,000,000,000 -
        // 2,592,000,000 = 2,997,408,000,000; it goes in both as the string where argument and as
        // the numeric cache cutoff.
        DeleteTipAlertTransaction transaction = new DeleteTipAlertTransaction(this, String.valueOf(expireTime), expireTime);
        executor.execute(new DbTransactionTask(this, transaction, null));
        return isHit;
    }

    public static ArrayMap<String, Long> getCache(NewTipAlertControl control) {
        return control.cache;
    }

    /**
     * Returns the cache unchanged whenever it holds any entry; otherwise it reads every row into
     * it, so an empty table is queried again on each call.
     */
    public final ArrayMap<String, Long> loadCache() {
        if (cache != null && cache.size() > 0) {
            return cache;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        StringBuilder query = new StringBuilder("select * from new_tip_alert");
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(query.toString(), null);
            if ((cursor != null) && cursor.moveToFirst()) {
                int keyCol = cursor.getColumnIndexOrThrow("new_tip_alert_key");
                int stampCol = cursor.getColumnIndexOrThrow("new_tip_alert_stamp");
                do {
                    String key = cursor.getString(keyCol);
                    long stamp = cursor.getLong(stampCol);
                    if (cache != null) {
                        cache.put(key, stamp);
                    }
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (SQLiteFullException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelStatUtils.closeCursor(cursor);
            if (db != null) {
                db.endTransaction();
            }
        }
        return cache;
    }
}
