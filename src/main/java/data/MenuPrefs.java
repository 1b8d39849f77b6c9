package data;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import runtime.AppContext;

/**
 * Keeps the lite reader's menu list between runs.
 */
public class MenuPrefs {
    public static final String PREFS = "lite_reader_menu";
    public static final String KEY_MENUS = "menus";

    public static void save(List<String> menus) {
        Context context = AppContext.getAppContext();
        if (context == null || menus == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_MENUS, TextUtils.join(",", menus)).apply();
    }
}
