package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * A named SharedPreferences file of the app ("NOVEL_SP_READER", "NOVEL_SP_BOOK_SHELF", ...). The
 * file is held under each field name the code reads it by; the put methods apply at once.
 */
public class PreferenceStore {
    public final String name;
    public final SharedPreferences prefs;
    public final SharedPreferences sp;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(Context context, String name) {
        this.name = name;
        SharedPreferences file = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs = file;
        sp = file;
        preferences = file;
        sharedPreferences = file;
    }

    public static PreferenceStore get(String name) {
        return new PreferenceStore(AppContext.getAppContext(), name);
    }

    public static PreferenceStore getStore(String name) {
        return get(name);
    }

    public static PreferenceStore of(String name) {
        return get(name);
    }

    public static PreferenceStore getInstance(String name) {
        return get(name);
    }

    public static PreferenceStore getPreferences(String name) {
        return get(name);
    }

    public static PreferenceStore getPrefs(String name) {
        return get(name);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void set(String key, String value) {
        putString(key, value);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
