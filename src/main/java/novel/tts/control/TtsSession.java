package novel.tts.control;

/**
 * The read-aloud session of the open reader: its player state (with the TTS ad it shows) and
 * the callbacks built for it. The reader host releases it when the reader state resets.
 */
public class TtsSession {
    public static TtsSession current;

    public State state = new State();
    public boolean released;

    public void release() {
        released = true;
        state = new State();
    }

    /**
     * Player state of the session.
     */
    public static class State {
        public String ttsAdId;

        public String getTtsAdId() {
            return ttsAdId;
        }
    }
}
