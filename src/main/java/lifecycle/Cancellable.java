package lifecycle;

/**
 * Allows cancelling an operation by calling {@link #cancel}.
 */
public interface Cancellable {

    /**
     * Cancels this object.
     */
    void cancel();
}
