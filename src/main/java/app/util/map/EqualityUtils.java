package app.util.map;

/** Null-safe equality for map entries. */
public final class EqualityUtils {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
