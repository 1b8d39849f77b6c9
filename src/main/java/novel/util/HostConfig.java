package novel.util;

import java.util.HashMap;

/**
 * Host addresses and switches the server may override (for example "NOVEL_FE_HOST",
 * "SEARCH_BOX_HOST", "SERACHBOX_USE_HTTPS"); an entry in overrides wins over the caller's default.
 */
public class HostConfig {

    public static HashMap<String, String> overrides = new HashMap<>();

    public static String get(String key, String defaultValue) {
        HashMap<String, String> map = overrides;
        if (map != null) {
            String value = map.get(key);
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return defaultValue;
    }
}
