// Stands in for the outside voice-ad SDK (com.xlx.speech): the SDK's manager, holding the host's reward listener.
package com.xlx.speech.voicereadsdk.entrance;

public class SpeechVoiceManager {
    public static final SpeechVoiceManager instance = new SpeechVoiceManager();

    /** Null until a host sets it: nothing in this app does. */
    public VoiceAdListener voiceAdListener;

    public static SpeechVoiceManager getVoiceManager() {
        return instance;
    }

    /** The host's context, given when the host starts the SDK. */
    public android.content.Context context;

    public android.content.Context getContext() {
        return context;
    }

    /** Null until the host starts the SDK with them. */
    public VoiceConfig voiceConfig;
    public AdSlot adSlot;

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }
}
