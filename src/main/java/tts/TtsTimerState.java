package tts;

/**
 * The option picked in the read-aloud timer menu (0: no timer).
 */
public final class TtsTimerState {
    public static volatile int selectedOption;

    private TtsTimerState() {
    }
}
