/*
 * Delayed step after the reward dialog result. If the TTS ad manager holds an ad item, that item's
 * text is sent as a play message under the guide video id.
 */
package novel.tts.control;

import app.novel.tts.TtsGuide;
import novel.reader.voice.VoiceReaderController;
import ttsad.TtsAdManager;

public class ToastRunnable implements Runnable {

    @Override
    public void run() {
        final TtsAdManager instance = TtsAdManager.getInstance();
        if (instance.adItem != null) {
            VoiceReaderController.getInstance().sendPlayMessage(TtsGuide.guideJiliVideoId, instance.adItem.text);
        }
    }

    public ToastRunnable(AdRewardCallback callback) {
    }
}
