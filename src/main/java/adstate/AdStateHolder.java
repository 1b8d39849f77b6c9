package adstate;

/**
 * The shelf ad slot's current state; opening a book, a group or a menu entry brings the slot back.
 */
public class AdStateHolder {
    public static final AdStateHolder instance = new AdStateHolder();

    public AdState adState = AdState.AD_SHOW;

    public void reset() {
        this.adState = AdState.AD_SHOW;
    }
}
