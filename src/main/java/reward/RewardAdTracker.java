package reward;

import java.util.EnumMap;
import java.util.Map;

import novel.ui.StatisticsLogger;

/**
 * Counts the reward-ad shows of each scene and logs each one like the other statistics.
 */
public class RewardAdTracker {
    public static final Map<RewardScene, Integer> shows = new EnumMap<>(RewardScene.class);

    public static synchronized void track(RewardScene scene, String ext) {
        Integer count = shows.get(scene);
        shows.put(scene, count == null ? 1 : count + 1);
        StatisticsLogger.event("reward_ad_show", scene.name(), ext);
    }
}
