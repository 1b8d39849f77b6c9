package toaststyle;

/**
 * Where a toast shows on the screen.
 */
public enum ToastPosition {
    TOP,
    MIDDLE,
    BOTTOM
}
