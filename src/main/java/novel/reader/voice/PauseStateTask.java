/*
 * Main-thread pause that pauses the player manager and sets only the play button to PAUSE. It then
 * requests a reader repaint and leaves the session play state unchanged.
 */
package novel.reader.voice;

import voiceplayer.VoicePlayerManager;
import voiceui.VoicePlayerView;

public class PauseStateTask implements Runnable {
    public final VoiceReaderController controller;

    public PauseStateTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayerManager.getInstance().pause();
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        if (playerView != null) {
            playerView.setButtonState(PlayState.PAUSE);
        }
        this.controller.resetAndRepaint();
    }
}
