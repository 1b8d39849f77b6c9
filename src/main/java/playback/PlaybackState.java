package playback;

/**
 * Where the reader's read-aloud playback stands: idle, preparing, playing or paused.
 */
public final class PlaybackState {
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;

    private static final PlaybackState INSTANCE = new PlaybackState();

    public volatile int state = IDLE;

    public static PlaybackState getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isPreparing() {
        return state == PREPARING;
    }
}
