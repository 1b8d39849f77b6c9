package app.loader;

/**
 * Loads a value when asked for it.
 */
public interface ValueLoader<T> {
    T get();
}
