package callback;

/**
 * Told once when an asynchronous step succeeds; does nothing unless overridden.
 */
public class SimpleCallback<T> {
    public void onSuccess(T value) {
    }
}
