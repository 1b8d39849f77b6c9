package stats;

/**
 * A named statistics event, as the reader reports it.
 */
public class StatsEvent {
    public final String id;

    public StatsEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
