package overlay;

/**
 * The barrage layer over the page: shown or not, and whether the page position it follows is known.
 */
public class BarrageOverlay {
    public static BarrageOverlay instance;

    public boolean progressValid;
    public boolean barrageVisible;

    public static synchronized BarrageOverlay getInstance() {
        if (instance == null) {
            instance = new BarrageOverlay();
        }
        return instance;
    }

    public void setProgressValid(boolean valid) {
        progressValid = valid;
    }

    public void setBarrageVisible(boolean visible) {
        barrageVisible = visible;
    }
}
