package session;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether a read-aloud start is running and the start waiting behind it.
 */
public class TtsState {
    public static final AtomicBoolean running = new AtomicBoolean(false);
    public static Runnable pending;
}
