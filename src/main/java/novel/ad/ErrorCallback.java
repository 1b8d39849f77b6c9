package novel.ad;

/**
 * Told when a request cannot start.
 */
public interface ErrorCallback {
    void onError(int code);
}
