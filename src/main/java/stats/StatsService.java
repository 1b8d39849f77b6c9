package stats;

/**
 * The process-wide statistics service; its logger takes the reader's events.
 */
public class StatsService {
    public static final StatsService sInstance = new StatsService();

    public final StatsLogger logger = new StatsLogger();
}
