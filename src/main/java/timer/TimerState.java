package timer;

/**
 * How the read-aloud stop timer runs: 2 while a timed stop (e.g. 30 minutes) is set, 0 without one.
 */
public final class TimerState {
    public static volatile int mode;

    private TimerState() {
    }
}
