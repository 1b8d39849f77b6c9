package shelfdialog;

/**
 * Told by a shelf dialog once all its views are bound.
 */
public interface ViewBoundCallback {
    void onViewsBound();
}
