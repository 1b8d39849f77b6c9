package resource;

/**
 * A decoded image resource held by the image pipeline.
 */
public interface Resource<T> {
    T get();

    /** Frees what the resource holds; it is not used afterwards. */
    void recycle();
}
