package option;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * A reader option stored under "group:name" in the reader's preferences; with no application
 * context yet, the value lives in memory only.
 */
public abstract class ConfigOption {
    public static final String PREFS = "reader_options";

    public final String group;
    public final String name;

    protected ConfigOption(String group, String name) {
        this.group = group;
        this.name = name;
    }

    /** Reads the stored value again, the default when none is stored. */
    public abstract void reload();

    public String key() {
        return group + ":" + name;
    }

    protected static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    protected String load() {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(key(), null) : null;
    }

    protected void save(String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key(), value).apply();
        }
    }
}
