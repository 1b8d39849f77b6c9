// Stand-in for the speech engine's multi-role voice manager (maker's TTS engine, not served):
// whether the cast of voices can read. Here the engine's one synthesizer (tts.VoiceEngine) reads
// them too, in a voice of their own, with no model to download, so they always can.
package voice;

public class VoiceRoleManager {
    private static final VoiceRoleManager INSTANCE = new VoiceRoleManager();

    public static VoiceRoleManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return true;
    }
}
