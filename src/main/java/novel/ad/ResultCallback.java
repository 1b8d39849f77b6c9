package novel.ad;

/**
 * Single-value callback; the raw use in this package hands Object to onResult.
 */
public interface ResultCallback<T> {
    void onResult(T value);
}
