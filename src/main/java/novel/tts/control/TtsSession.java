package novel.tts.control;

import android.content.Context;

import voiceui.VoicePlayerView;

/**
 * The read-aloud session of the open reader: its player (with the TTS ad it shows) and the
 * callbacks built for it. The reader host releases it when the reader state resets.
 */
public class TtsSession {
    public static TtsSession current;

    public State state;
    public boolean released;

    public TtsSession(Context context) {
        state = new State(context);
    }

    public void release() {
        released = true;
        state.ttsAdId = null;
    }

    /**
     * Player of the session, with the id of the TTS ad it shows.
     */
    public static class State extends VoicePlayerView {
        public String ttsAdId;

        public State(Context context) {
            super(context);
        }

        public String getTtsAdId() {
            return ttsAdId;
        }
    }
}
