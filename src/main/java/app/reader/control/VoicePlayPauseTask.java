/*
 * Runnable that, when run, passes the stored VoicePlayManager to the static method L.
 */
package app.reader.control;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayPauseTask implements Runnable {
    public final VoicePlayManager voicePlayManager;

    public VoicePlayPauseTask(VoicePlayManager voicePlayManager) {
        this.voicePlayManager = voicePlayManager;
    }

    @Override
    public void run() {
        VoicePlayManager.L(voicePlayManager);
    }
}
