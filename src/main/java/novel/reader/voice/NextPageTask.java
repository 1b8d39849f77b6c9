/*
 * Main-thread step for turning to the next page during voice playback. It first marks the player
 * as refreshing. When the session allows it, it disables reader page turns and plays the next
 * part; otherwise it stops playback. In both cases it then moves the reader to the playing
 * position.
 */
package novel.reader.voice;

import app.novel.tts.SynthesizerBridge;
import voiceplayer.VoicePlayerManager;

public class NextPageTask implements Runnable {
    public final VoiceReaderController controller;

    public NextPageTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.setRefreshing();
        if (ReaderSession.getInstance().nextAllowed) {
            SynthesizerBridge.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            VoicePlayerManager.getInstance().playNext();
        } else {
            this.controller.stopPlayback();
        }
        VoiceReaderController.getInstance().gotoPosition();
    }
}
