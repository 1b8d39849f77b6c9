/*
 * Main-thread resume that resumes the player manager, sets the play button to PLAYING when a
 * player view exists, and requests a reader repaint. The session play state is not changed here.
 */
package novel.reader.voice;

import voiceplayer.VoicePlayerManager;
import voiceui.VoicePlayerView;

public class PlayingStateTask implements Runnable {
    public final VoiceReaderController controller;

    public PlayingStateTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayerManager.getInstance().resume();
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        if (playerView != null) {
            playerView.setButtonState(PlayState.PLAYING);
        }
        this.controller.resetAndRepaint();
    }
}
