package reader;

/**
 * Called when the user taps the button of a clickable toast.
 */
public interface OnToastActionListener {
    void onAction();
}
