package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.brataza.EventLog;
import sdk.SdkConfig;

/** Stores ad event logs in the "event_log" table until they are sent. */
public final class EventLogDao extends SQLiteOpenHelper {
    private static EventLogDao instance;

    private EventLogDao(Context context) {
        super(context, "sjm_event_log.db", null, 1);
    }

    public static synchronized EventLogDao getInstance() {
        if (instance == null) {
            instance = new EventLogDao(SdkConfig.context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event_log (id INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, trade_id TEXT,"
                + " sjm_id TEXT, sjm_ad_id TEXT, ad_item_id TEXT, sdk_version TEXT, ad_type TEXT, event TEXT,"
                + " message TEXT, times INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(EventLog log) {
        ContentValues values = new ContentValues();
        values.put("guid", log.getGuid());
        values.put("trade_id", log.getTradeId());
        values.put("sjm_id", log.getPlatformId());
        values.put("sjm_ad_id", log.getPlatformAdId());
        values.put("ad_item_id", log.getAdItemId());
        values.put("sdk_version", log.getSdkVersion());
        values.put("ad_type", log.getAdType());
        values.put("event", log.getEvent());
        values.put("message", log.getMessage());
        values.put("times", log.getTimes());
        log.setLogId((int) getWritableDatabase().insert("event_log", null, values));
    }

    public void delete(EventLog log) {
        getWritableDatabase().delete("event_log", "guid = ?", new String[]{log.getGuid()});
    }
}
