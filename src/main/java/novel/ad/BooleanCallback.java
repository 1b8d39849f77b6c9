package novel.ad;

/**
 * Receives a yes/no result, e.g. of the pay state check.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
