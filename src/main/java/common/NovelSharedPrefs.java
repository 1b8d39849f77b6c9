package common;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * The novel module's shared preferences (switches such as download_story_switch).
 */
public class NovelSharedPrefs {
    public static final String NAME = "novel_shared_prefs";
    private static NovelSharedPrefs instance;

    public final SharedPreferences mSp;

    private NovelSharedPrefs(SharedPreferences sp) {
        this.mSp = sp;
    }

    public static synchronized NovelSharedPrefs getInstance() {
        if (instance == null) {
            Context context = AppContext.getAppContext();
            instance = new NovelSharedPrefs(context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }
}
