package app.command.stats;

import novel.ui.StatisticsLogger;

/**
 * Reader statistics; like the other statistics of this program they go to the log.
 */
public class ReaderStats {
    public static void report(int type, int page, int value, int ext) {
        StatisticsLogger.event("reader", type, page, value, ext);
    }
}
