/*
 * Runs after a successful login. If the TTS ad manager's condition check passes, it starts the ad
 * for the session's ad id; otherwise voice reading resumes directly.
 */
package novel.tts.control;

import callback.SimpleCallback;
import novel.reader.voice.VoiceReaderController;
import ttsad.TtsAdManager;

public class LoginSubscriber extends SimpleCallback<Object> {
    public final TtsSession session;

    public LoginSubscriber(TtsSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object info) {
        if (TtsAdManager.getInstance().checkCondition(true)) {
            TtsAdManager.getInstance().startTtsAd(session.state.getTtsAdId());
        } else  {
            VoiceReaderController.getInstance().resumePlaying();
        }
    }
}
