/*
 * Starts voice reading whenever its success callback fires; the session passed to it is not kept.
 */
package novel.tts.control;

import callback.SimpleCallback;
import novel.reader.voice.VoiceReaderController;

public class RefreshSubscriber extends SimpleCallback<Object> {
    public RefreshSubscriber(TtsSession session) {

    }

    @Override
    public void onSuccess(Object ticket) {
        VoiceReaderController.getInstance().startVoice();
    }
}
