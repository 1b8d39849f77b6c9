package storage;

/**
 * Told the storage root a path provider resolved ("" when none could be had).
 */
public interface StoragePathCallback {
    void onPathResolved(String path);
}
