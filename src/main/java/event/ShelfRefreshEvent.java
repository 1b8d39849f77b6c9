package event;

/**
 * Posted on the event bus when the shelf's books changed and the shelf should reload them.
 */
public class ShelfRefreshEvent {
    /** What caused the refresh; 0 unless the sender names it (2: a purchase cleared the ads). */
    public final int type;

    public ShelfRefreshEvent() {
        this(0);
    }

    public ShelfRefreshEvent(int type) {
        this.type = type;
    }
}
