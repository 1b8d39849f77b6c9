package app.reader.menu;

/**
 * Callback for loading cancellation events.
 */
public interface CancelCallback {

    /**
     * Invoked when the loading has been cancelled.
     */
    void onCancel();
}
