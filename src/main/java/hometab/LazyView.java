package hometab;

/**
 * A view that is made on its first get() and kept.
 */
public interface LazyView<T> {
    T get();
}
