/*
 * When run, calls Z0 on the reader, then passes a new VoiceDelayTask and 500L to v1. So
 * voicePlayer.f() runs from that task, not here.
 */
package app.reader.control;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoiceReaderStartTask implements Runnable {

    public final VoicePlayManager voicePlayer; // 引用语音播放管理器的实例
    public final FBReader reader;

    public VoiceReaderStartTask(VoicePlayManager voicePlayer, FBReader reader) {
        this.voicePlayer = voicePlayer;
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.Z0();
        reader.v1(new VoiceDelayTask(this), 500L);
    }
}
