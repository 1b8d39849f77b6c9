package event;

/**
 * The shelf's name for the app's event bus.
 */
public class NovelEventBus {

    public static EventBus getDefault() {
        return EventBus.getInstance();
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }
}
