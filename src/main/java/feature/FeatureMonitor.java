package feature;

/**
 * Holds the reader feature state the reader last switched to (e.g. 3 while auto-scrolling).
 */
public class FeatureMonitor {
    private static final FeatureMonitor INSTANCE = new FeatureMonitor();

    public volatile int state;

    public static FeatureMonitor getInstance() {
        return INSTANCE;
    }

    public void changeState(int newState) {
        state = newState;
    }
}
