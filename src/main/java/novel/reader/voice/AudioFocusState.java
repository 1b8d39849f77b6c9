/*
 * Mutable record of whether focus is held, plus the manager and listener needed to abandon it.
 */
package novel.reader.voice;

import android.media.AudioManager;

public class AudioFocusState {
    public boolean hasFocus;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
}
