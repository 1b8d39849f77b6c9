package floatwin;

/**
 * Whether the voice player's floating window shows.
 */
public class FloatWindowHelper {
    public static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean show) {
        showing = show;
    }
}
