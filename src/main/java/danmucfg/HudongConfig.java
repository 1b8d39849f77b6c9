package danmucfg;

import org.json.JSONObject;

/**
 * The interaction (hudong) settings of a chapter; the danmu ones among them.
 */
public class HudongConfig {
    public DanmuConfig danmuConfig;

    public static HudongConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        HudongConfig config = new HudongConfig();
        config.danmuConfig = DanmuConfig.fromJson(json.optJSONObject("danmu"));
        return config;
    }
}
