package event;

/**
 * Posted on the event bus when the shelf's books changed and the shelf should reload them.
 */
public class ShelfRefreshEvent {
}
