/*
 * Callback that only keeps the TTS session it was created with.
 */
package novel.tts.control;

import callback.BaseCallback;

public class ControllerSubscriber extends BaseCallback {
    public final TtsSession session;

    public ControllerSubscriber(TtsSession session) {
        this.session = session;
    }
}
