package barrage;

/**
 * Whether the reader's barrage (comments flying over the page) is switched on and shown.
 */
public class BarrageManager {
    public static BarrageManager instance;

    public boolean enabled;
    public boolean visible;

    public static synchronized BarrageManager getInstance() {
        if (instance == null) {
            instance = new BarrageManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
