/*
 * Main-thread pause that stops the player rather than pausing it. It shows PAUSE in the player
 * view when one exists, records PAUSE_PLAYING in the session, and asks the reader to repaint.
 */
package novel.reader.voice;

import voiceplayer.VoicePlayerManager;
import voiceui.VoicePlayerView;

public class PausePlaybackTask implements Runnable {
    public final VoiceReaderController controller;

    public PausePlaybackTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayerManager.getInstance().stop();
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        if (playerView != null) {
            playerView.setPlayState(PlayState.PAUSE);
        }
        ReaderSession.getInstance().playState = PlayState.PAUSE_PLAYING;
        this.controller.resetAndRepaint();
    }
}
