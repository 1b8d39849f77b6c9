package popup;

/**
 * A popup that can be shown and dismissed, and asked whether it shows (the listen-mode pay popup).
 */
public interface NetStatus {
    boolean isShowing();

    void show();

    void dismiss();
}
