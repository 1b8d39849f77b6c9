package ads;

/**
 * Receives one banner ad polled from an ad cache, or the news that none could be loaded.
 */
public interface AdCallback {
    void onAdLoaded(AdItem ad);

    void onLoadFailed();
}
