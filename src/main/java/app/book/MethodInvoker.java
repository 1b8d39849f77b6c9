package app.book;

/**
 * Calls a method of the reader by its name.
 */
public interface MethodInvoker {
    Object invokeMethod(String method, Object... params);
}
