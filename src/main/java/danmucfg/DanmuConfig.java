package danmucfg;

import org.json.JSONObject;

/**
 * Danmu settings from the server: reload the danmu every pvInterval page turns.
 */
public class DanmuConfig {
    public int pvInterval;

    public static DanmuConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DanmuConfig config = new DanmuConfig();
        config.pvInterval = json.optInt("pv_interval");
        return config;
    }
}
