package voiceui;

/**
 * What the read-aloud player view asks of its controller when the user presses its buttons.
 */
public interface VoicePlayerCallback {
    void pausePlayback();

    void resumePlaying();

    void nextPage();

    void previousPage();

    void stopPlayback();
}
