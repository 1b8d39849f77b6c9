package app.voice.ui;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * The preferences the voice-ad pages keep their one-time flags in.
 */
public class SpUtils {
    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences("voice_ad_sdk", Context.MODE_PRIVATE);
    }
}
