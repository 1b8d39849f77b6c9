package listener;

/**
 * Called when the user taps the body of a toast.
 */
public interface ToastClickListener {
    void onClick();
}
