package playback;

import voiceplayer.VoicePlayerManager;

/**
 * Marks the read-aloud player active or inactive once the session state is applied.
 */
public class PlaybackMonitor {
    private static final PlaybackMonitor instance = new PlaybackMonitor();

    public boolean active;

    public static PlaybackMonitor getInstance() {
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
        VoicePlayerManager.getInstance().setActive(active);
    }
}
