/*
 * Reports TTS voice diagnostics as JSON strings through StatsSender, using one lazily created
 * shared instance. Each method fills the same four keys: module, code, step and info.
 */
package tts;

import statistics.StatsSender;

import org.json.JSONObject;

public class TtsVoiceStats {


    public static TtsVoiceStats instance;

    public static TtsVoiceStats getInstance() {
        if (instance == null) {
            synchronized (TtsVoiceStats.class) {
                if (instance == null) {
                    instance = new TtsVoiceStats();
                }
            }
        }
        return instance;
    }


    /**
     * The first argument goes under "info" and the second under "code"; TtsFlowTracker.logError
     * passes its message with code "0".
     */
    public void sendVoiceDuration(String error, String speedIndex) {
        JSONObject info = new JSONObject();
        try {
            info.put("module", "tts_voice_duration");
            info.put("code", speedIndex);
            info.put("step", "duration");
            info.put("info", error);
        } catch (Exception e) {
        }
        StatsSender.getInstance().send(info.toString());
    }

    /**
     * disableType is sent as info and enable as code, under the module "tts_voice_disable".
     */
    public void sendVoiceDisable(String disableType, String enable) {
        JSONObject info = new JSONObject();
        try {
            info.put("module", "tts_voice_disable");
            info.put("code", enable);
            info.put("step", "disable");
            info.put("info", disableType);
        } catch (Exception e) {
        }
        StatsSender.getInstance().send(info.toString());
    }
}
