package position;

import io.PositionRange;

/**
 * The stretch of text the reader's read-aloud stands at; while locked, a new playback must not
 * replace it.
 */
public final class PositionTracker {
    private static volatile PositionRange currentRange;
    private static volatile boolean locked;

    private PositionTracker() {
    }

    public static PositionRange getCurrentRange() {
        return currentRange;
    }

    public static void setCurrentRange(PositionRange range) {
        currentRange = range;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean value) {
        locked = value;
    }
}
