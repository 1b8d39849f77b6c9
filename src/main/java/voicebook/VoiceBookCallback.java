package voicebook;

/**
 * Told how a voice-book repository task ended: success, or failure with its code (1, 2 or 0).
 */
public interface VoiceBookCallback {
    void onSuccess();

    void onFailure(int errorCode);
}
