package statistics;

import org.json.JSONObject;

/**
 * Reports the hijack (transcoding) stats of one key: start opens it, report sends its entry.
 */
public class StatsDispatcher {
    public String key;
    public long startTime;

    public void start(String key) {
        this.key = key;
        startTime = System.currentTimeMillis();
    }

    public void report(String key, String type, String table) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("key", key);
            obj.put("type", type);
            obj.put("table", table);
            obj.put("duration", System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatsSender.getInstance().send(obj.toString());
    }
}
