package app.novel.offline;

import app.chapter.EntryConfig;

/**
 * Holds the ad-free reward entry settings last received from the server; null until set.
 */
public class RewardConfigManager {
    public static final RewardConfigManager instance = new RewardConfigManager();

    public volatile EntryConfig entryConfig;
}
