package guide;

import callback.RewardCallback;
import novel.reader.voice.VoiceReaderController;

/**
 * Told the outcome of the guide shown before the voice starts: the guide is done with, and a
 * rewarded guide (state 2) lets the voice start.
 */
public class GuideCallback implements RewardCallback {
    public final GuideManager manager;

    public GuideCallback(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int state, int code) {
        manager.entity = null;
        if (state == 2) {
            VoiceReaderController.getInstance().updateVoice();
        }
    }
}
