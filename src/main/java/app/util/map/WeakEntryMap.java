package app.util.map;

/** Null keys of the weak-entry map are stored as a sentinel, since a weak reference can't hold null. */
public final class WeakEntryMap {
    public static final Object NULL_KEY = new Object();

    public static Object unmaskNull(Object key) {
        return key == NULL_KEY ? null : key;
    }
}
