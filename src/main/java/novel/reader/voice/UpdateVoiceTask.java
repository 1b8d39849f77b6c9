/*
 * Main-thread refresh that re-runs the controller's playing setup with the session's player view,
 * then requests a repaint. The setup marks the session PLAYING even when no view exists.
 */
package novel.reader.voice;

import voiceui.VoicePlayerView;

public class UpdateVoiceTask implements Runnable {
    public final VoiceReaderController controller;

    public UpdateVoiceTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        this.controller.startPlaying(playerView);
        this.controller.resetAndRepaint();
    }
}
