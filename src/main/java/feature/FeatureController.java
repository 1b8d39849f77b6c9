package feature;

/**
 * Holds the reader feature state the reader last switched to (e.g. 3 while auto-scrolling).
 */
public class FeatureController {
    private static final FeatureController INSTANCE = new FeatureController();

    public volatile int state;

    public static FeatureController getInstance() {
        return INSTANCE;
    }

    public void changeState(int newState) {
        state = newState;
    }
}
