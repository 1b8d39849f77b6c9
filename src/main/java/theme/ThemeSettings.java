package theme;

import android.content.Context;

import runtime.AppContext;

/**
 * The day/night setting, kept by the host in the "NOVEL_SP_APP" preferences under
 * "key_external_media_night_mode".
 */
public class ThemeSettings {
    public static final String SP_NAME = "NOVEL_SP_APP";
    public static final String KEY_NIGHT_MODE = "key_external_media_night_mode";

    public static boolean isNightMode() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_NIGHT_MODE, false);
    }

    public static boolean k() {
        return isNightMode();
    }

    /**
     * The theme handed to views that take a night flag.
     */
    public static boolean getCurrentTheme() {
        return isNightMode();
    }
}
