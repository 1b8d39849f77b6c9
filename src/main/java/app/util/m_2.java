package app.util;

/** Small comparison helper. */
public final class m_2 {
    /** True when both are null or they are equal. */
    public static boolean d(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
