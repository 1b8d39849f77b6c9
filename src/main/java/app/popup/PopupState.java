package app.popup;

/**
 * Counters of the guide popup now on screen; reset before a new guide popup opens.
 */
public class PopupState {
    public static int shownCount;
    public static int clickCount;
    public static int closeCount;
    public static int flags;

    public static void reset(int shown, int clicks, int closes, int flags) {
        PopupState.shownCount = shown;
        PopupState.clickCount = clicks;
        PopupState.closeCount = closes;
        PopupState.flags = flags;
    }
}
