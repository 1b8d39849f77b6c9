/*
 * Base class that gives the ad model classes lenient JSON lookups. Each helper checks that the key
 * exists, tries the typed read, and returns the supplied default, or null, when the key is missing
 * or the value cannot be converted.
 */
package ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldReader {
    /**
     * Conversion follows org.json rules, so the string "true" reads as true, while any other value
     * that cannot be converted keeps the default.
     */
    public boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        try {
            if (json.has(key)) {
                defaultValue = json.getBoolean(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    /**
     * getInt truncates numbers, so 2.9 or "2.9" both yield 2. A non-numeric string keeps the
     * default.
     */
    public int optInt(JSONObject json, String key, int defaultValue) {
        try {
            if (json.has(key)) {
                defaultValue = json.getInt(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    /**
     * Returns null rather than an empty array, so callers must check for null before calling
     * length().
     */
    public JSONArray optJSONArray(JSONObject json, String key) {
        JSONArray array = null;
        try {
            if (json.has(key)) {
                array = json.getJSONArray(key);
            }
        } catch (JSONException e) {
        }
        return array;
    }

    public JSONObject optJSONObject(JSONObject json, String key) {
        JSONObject child = null;
        try {
            if (json.has(key)) {
                child = json.getJSONObject(key);
            }
        } catch (JSONException e) {
        }
        return child;
    }

    public String optString(JSONObject json, String key, String defaultValue) {
        try {
            if (json.has(key)) {
                defaultValue = json.getString(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    public boolean optBooleanOrFalse(JSONObject json, String key) {
        return optBoolean(json, key, false);
    }

    public String optString(JSONObject json, String key) {
        return optString(json, key, null);
    }
}
