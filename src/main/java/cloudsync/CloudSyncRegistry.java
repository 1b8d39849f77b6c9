package cloudsync;

import app.chapter.BaseModel;

import java.util.List;

/**
 * Queue of shelf changes whose upload did not start; the next signed-in sync sends them first.
 */
public class CloudSyncRegistry {

    public static final CloudSyncRegistry INSTANCE = new CloudSyncRegistry();
    public static final CloudSyncRegistry instance = INSTANCE;
    public static CloudSyncStore store = new CloudSyncStore();

    public void register(BaseModel book) {
        store.cacheItem(book);
    }

    public void addPending(BaseModel book) {
        store.cacheItem(book);
    }

    public void syncBook(BaseModel book) {
        store.cacheItem(book);
    }

    public void syncBooks(List books) {
        store.cacheItems(books);
    }

    public void enqueue(List books) {
        store.cacheItems(books);
    }

    public List<BaseModel> getPendingItems() {
        return store.getItems();
    }
}
