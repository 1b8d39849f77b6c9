package novel.ad;

/**
 * Result of an ad-free purchase: success, or an error code (0 failed, -1 not enough balance).
 */
public interface ResultCallback2 {
    void onSuccess();

    void onError(int code);
}
