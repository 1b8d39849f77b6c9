/*
 * Runnable that calls f on the VoicePlayManager given at construction. VoiceDelayTask makes the
 * same call through its owner.
 */
package app.reader.control;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoiceStopTask implements Runnable {

    public final VoicePlayManager voicePlayer; // 引用语音播放管理器的实例

    public VoiceStopTask(VoicePlayManager voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void run() {
        this.voicePlayer.f();
    }
}
