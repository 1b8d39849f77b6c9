package event;

/**
 * Holds the reader's one event tracker, which its views report through.
 */
public class EventManager {
    public static final EventManager sInstance = new EventManager();

    public EventTracker tracker = new EventTracker();
}
