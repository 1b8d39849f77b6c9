package ad;

/**
 * Ad switches given by the server config.
 */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public boolean rewardVideoEnabled;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public boolean isRewardVideoEnabled() {
        return rewardVideoEnabled;
    }
}
