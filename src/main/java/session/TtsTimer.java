package session;

/**
 * The read-aloud sleep timer: when it ends (ms, -1 when none is set).
 */
public class TtsTimer {
    public static long endTime = -1L;

    public static void reset() {
        endTime = -1L;
    }
}
