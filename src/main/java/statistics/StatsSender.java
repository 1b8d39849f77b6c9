package statistics;

import android.util.Log;

import org.json.JSONObject;

/**
 * Sends the reader's status and error records (tts lib checks, record-status messages) to the
 * log channel.
 */
public class StatsSender {
    private static final String TAG = "NovelStats";
    private static StatsSender instance;

    public String lastRecord;

    public static synchronized StatsSender getInstance() {
        if (instance == null) {
            instance = new StatsSender();
        }
        return instance;
    }

    public void send(String record) {
        lastRecord = record;
        Log.i(TAG, String.valueOf(record));
    }

    public void checkStatus(String message) {
        send("status:" + message);
    }

    public void report(String type, String code, String level, String message, JSONObject extra) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("code", code);
            obj.put("level", level);
            obj.put("msg", message);
            if (extra != null) {
                obj.put("ext", extra);
            }
        } catch (Exception e) {
            Log.w(TAG, e.toString());
        }
        send(obj.toString());
    }
}
