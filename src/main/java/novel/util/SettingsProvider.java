package novel.util;

import android.content.Context;

import runtime.AppContext;
import settings.SearchBoxSettings;

/**
 * Hands out the host's settings, kept in the "searchbox_settings" preferences.
 */
public class SettingsProvider {
    private static SearchBoxSettings settings;

    public static synchronized SearchBoxSettings getSettings() {
        if (settings == null || settings.mSp == null) {
            Context context = AppContext.get();
            settings = new SearchBoxSettings(context == null ? null
                    : context.getSharedPreferences("searchbox_settings", Context.MODE_PRIVATE));
        }
        return settings;
    }
}
