/*
 * Main-thread step for turning back a page. It marks the player as refreshing, and only when the
 * session allows it does it disable reader page turns and play the previous part. It always moves
 * the reader to the playing position, and unlike the next-page step it does not stop playback when
 * the turn is disallowed.
 */
package novel.reader.voice;

import app.novel.tts.SynthesizerBridge;
import voiceplayer.VoicePlayerManager;

public class PreviousPageTask implements Runnable {
    public final VoiceReaderController controller;

    public PreviousPageTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.setRefreshing();
        if (ReaderSession.getInstance().previousAllowed) {
            SynthesizerBridge.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            VoicePlayerManager.getInstance().playPrevious();
        }
        VoiceReaderController.getInstance().gotoPosition();
    }
}
