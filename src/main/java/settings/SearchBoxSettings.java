package settings;

import android.content.SharedPreferences;

/**
 * The host's settings store.
 */
public class SearchBoxSettings {
    public final SharedPreferences mSp;

    public SearchBoxSettings(SharedPreferences sp) {
        this.mSp = sp;
    }
}
