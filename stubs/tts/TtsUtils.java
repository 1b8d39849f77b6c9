// Stand-in for the speech engine's voice settings (maker's TTS engine, not served): the speed step
// kept with the synthesizer's settings, whether its offline voice reads, and the voice type last
// picked by hand (-1 while none was; no voice is picked by hand here).
package tts;

import android.content.Context;

import runtime.AppContext;

public final class TtsUtils {
    public static volatile boolean offlineVoice;
    public static volatile int lastVoiceType = -1;

    private TtsUtils() {
    }

    public static boolean isOfflineVoice() {
        return offlineVoice;
    }

    public static void setOfflineVoice(boolean offline) {
        offlineVoice = offline;
    }

    public static int getSpeed() {
        return AppContext.getAppContext().getSharedPreferences("NOVEL_SP_GLOBAL_TTS", Context.MODE_PRIVATE).getInt("key_tts_speed", 2);
    }

    public static int getLastVoiceType() {
        return lastVoiceType;
    }
}
