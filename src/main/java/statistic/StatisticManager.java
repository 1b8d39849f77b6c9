package statistic;

/**
 * Holds the one statistic listener of the reader; NovelUtility.initReaderCallbacks installs it.
 */
public class StatisticManager {

    public static final StatisticManager sInstance = new StatisticManager();

    public NovelStatisticListener listener;
}
