/*
 * Reacts to audio focus changes while the voice reader is playing. On a loss it pauses playback,
 * hands focus back through the audio manager stored in the shared state, and clears that state.
 * Changes that arrive while nothing is playing are ignored, and so are focus gains.
 */
package novel.reader.voice;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusState state;

    // the second argument is not used
    public AudioFocusListener(AudioFocusState audioFocusState, AudioFocusAccess access) {
        this.state = audioFocusState;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        if (!ReaderSession.getInstance().isPlaying()) {
            return;
        }
        // -1 and -2 are AudioManager's permanent and transient focus-loss codes; a ducking loss
        // (-3) does not pause.
        if ((focusChange == -2 || focusChange == -1) && ReaderSession.getInstance().isPlaying()) {
            VoiceReaderController.getInstance().pausePlayback();
            AudioFocusState audioFocusState = this.state;
            AudioManager audioManager = audioFocusState.audioManager;
            if (audioManager != null) {
                AudioFocusListener audioFocusListener = audioFocusState.focusListener;
                if (audioFocusListener != null) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    audioFocusState.audioManager = null;
                    audioFocusState.focusListener = null;
                }
            }
            // hasFocus is cleared even when no manager or listener was stored.
            audioFocusState.hasFocus = false;
        }
    }
}
