package novel.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Reward video settings (the switch) and whether watching a reward video has unlocked the
 * ad-free time.
 */
public class RewardVideoManager {

    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean rewardUnlocked;
    public boolean enabled;

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }
}
