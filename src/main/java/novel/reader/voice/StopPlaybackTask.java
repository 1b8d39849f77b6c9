/*
 * Main-thread stop that stops the player manager, shows STOP in the player view when one exists,
 * and requests a reader repaint. Unlike the pause task, it leaves the session play state as it
 * was.
 */
package novel.reader.voice;

import voiceplayer.VoicePlayerManager;
import voiceui.VoicePlayerView;

public class StopPlaybackTask implements Runnable {
    public final VoiceReaderController controller;

    public StopPlaybackTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayerManager.getInstance().stop();
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        if (playerView != null) {
            playerView.setPlayState(PlayState.STOP);
        }
        this.controller.resetAndRepaint();
    }
}
