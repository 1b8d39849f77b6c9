package app.lazy;

import java.util.List;

/**
 * Lazily loaded list. The loader runs on the first access and its result is cached
 * until a new loader is set. Without a loader, the fallback loader is asked on every access.
 */
public class LazyList<T> {

    /**
     * Cleared to null by setLoader, so the next getList call runs the new loader.
     */
    public app.loader.ValueLoader<List<T>> loader;
    public app.loader.ValueLoader<List<T>> fallbackLoader;
    public List<T> cachedList;

    public static LazyList create() {
        return new LazyList<>();
    }

    public void setLoader(app.loader.ValueLoader<List<T>> loader) {
        this.loader = loader;
        // Dropping the cached list forces the new loader to run on the next access.
        cachedList = null;
    }

    public List<T> getList() {
        if (cachedList != null) {
            return cachedList;
        }
        if (loader != null) {
            cachedList = loader.get();
            return cachedList;
        }
        // The fallback result is never cached, so the fallback runs on every access while no
        // loader is set.
        if (fallbackLoader != null) {
            return fallbackLoader.get();
        }
        return null;
    }

}
