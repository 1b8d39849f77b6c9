package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import runtime.AppContext;

/**
 * A named preferences file of the novel module; an empty name means the module's default file.
 */
public class NovelPreferences {

    public static final String DEFAULT_NAME = "novel_preferences";

    public final SharedPreferences preferences;

    public NovelPreferences(String name) {
        Context context = AppContext.getContext();
        preferences = context.getSharedPreferences(TextUtils.isEmpty(name) ? DEFAULT_NAME : name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
