package ad;

/**
 * The reader's ad settings for the scrolling pages: how many pages lie between two ads (0 or less:
 * none), and who is told about ad events.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public int adInterval;
    public AdListener listener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getAdInterval() {
        return adInterval;
    }
}
