// Stands in for the outside voice-ad SDK (com.xlx.speech): its entry point.
package com.xlx.speech.voicereadsdk.entrance;

public class SpeechVoiceSdk {
    public static SpeechVoiceManager getAdManger() {
        return SpeechVoiceManager.getVoiceManager();
    }
}
