package playback;

import io.PositionRange;
import position.PositionTracker;

/**
 * Starts and stops the reader's read-aloud playback over a stretch of text and keeps
 * PlaybackState up to date.
 */
public final class PlaybackController {
    private static final PlaybackController INSTANCE = new PlaybackController();

    /** The stretch prepare was given, read from when play starts. */
    public volatile PositionRange range;
    /** Where in the stretch the last play started. */
    public volatile int offset;

    public static PlaybackController getInstance() {
        return INSTANCE;
    }

    public void stop() {
        range = null;
        PlaybackState.getInstance().state = PlaybackState.IDLE;
    }

    /** A null range leaves playback idle; a locked tracker keeps its range. */
    public void prepare(PositionRange range) {
        this.range = range;
        if (range == null) {
            PlaybackState.getInstance().state = PlaybackState.IDLE;
            return;
        }
        if (!PositionTracker.isLocked()) {
            PositionTracker.setCurrentRange(range);
        }
        PlaybackState.getInstance().state = PlaybackState.PREPARING;
    }

    /** Plays the prepared stretch from the offset; nothing happens before a prepare. */
    public void play(int offset) {
        if (range == null) {
            return;
        }
        this.offset = offset;
        PlaybackState.getInstance().state = PlaybackState.PLAYING;
    }
}
