package feature;

import android.content.SharedPreferences;

import prefs.PreferenceStore;

/**
 * The reader's download switch, set by the server config (off when the preferences are missing).
 */
public class FeatureSwitch {
    public static boolean isEnabled() {
        SharedPreferences pref = PreferenceStore.get("NOVEL_SP_READER").prefs;
        return pref != null && pref.getBoolean("key_download_switch", false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceStore.get("NOVEL_SP_READER").putBoolean("key_download_switch", enabled);
    }
}
