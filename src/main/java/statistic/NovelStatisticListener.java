package statistic;

/**
 * Receives the reader's statistic events (set on StatisticManager.sInstance.listener).
 */
public interface NovelStatisticListener {
    void onStatisticEvent(StatisticEvent eventId, String... params);
}
