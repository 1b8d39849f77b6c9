package common;

import novel.shelf.TtsStatState;

/**
 * The read-aloud voice in use: the speaker the host last told the reader.
 */
public class VoiceSettings {

    public static String getVoice() {
        return TtsStatState.getInstance().ttsSpeaker;
    }
}
