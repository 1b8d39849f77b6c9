/*
 * Calls owner.voicePlayer.f() when run. VoiceReaderStartTask passes it to reader.v1 with 500L.
 */
package app.reader.control;

public class VoiceDelayTask implements Runnable {

    public final VoiceReaderStartTask owner;

    public VoiceDelayTask(VoiceReaderStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.voicePlayer.f();
    }
}
