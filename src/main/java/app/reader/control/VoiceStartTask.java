/*
 * Runnable that calls f0 on the VoicePlayManager given at construction each time it runs.
 */
package app.reader.control;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoiceStartTask implements Runnable {

    public final VoicePlayManager voicePlayer;

    public VoiceStartTask(VoicePlayManager voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void run() {
        this.voicePlayer.f0();
    }
}
