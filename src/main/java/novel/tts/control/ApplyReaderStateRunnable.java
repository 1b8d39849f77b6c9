/*
 * Main-thread step after a VIP status update. It passes the session state, reached through the
 * callback's owner, to the voice reader and then marks playback monitoring active.
 */
package novel.tts.control;

import novel.reader.voice.VoiceReaderController;
import playback.PlaybackMonitor;

public class ApplyReaderStateRunnable implements Runnable {
    public final VipStatusCallback owner;

    public ApplyReaderStateRunnable(VipStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VoiceReaderController.getInstance().updatePlayerState(owner.owner.state);
        PlaybackMonitor.getInstance().setActive(true);
    }
}
