package app.novel.offline;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.AppContext;

/**
 * Rewards earned by watching a reward video: ad-free time (a "time" grant in milliseconds) or
 * ad-free chapters (a "chapter" grant in chapters), kept in preferences.
 */
public class RewardManager {
    public static final String PREFS = "novel_reward_grants";
    public static final String KEY_TIME_END = "reward_time_end";
    public static final String KEY_CHAPTERS = "reward_chapters_left";

    private static final RewardManager INSTANCE = new RewardManager();

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        return AppContext.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void grant(String rewardType, long amount) {
        SharedPreferences prefs = prefs();
        if ("time".equals(rewardType)) {
            long now = System.currentTimeMillis();
            long end = Math.max(prefs.getLong(KEY_TIME_END, 0L), now) + amount;
            prefs.edit().putLong(KEY_TIME_END, end).apply();
        } else if ("chapter".equals(rewardType)) {
            prefs.edit().putLong(KEY_CHAPTERS, prefs.getLong(KEY_CHAPTERS, 0L) + amount).apply();
        }
    }

    /** Whether ad-free time is running or ad-free chapters are left; bookId is not used. */
    public boolean isRewardActive(String bookId) {
        SharedPreferences prefs = prefs();
        return prefs.getLong(KEY_TIME_END, 0L) > System.currentTimeMillis()
                || prefs.getLong(KEY_CHAPTERS, 0L) > 0L;
    }
}
