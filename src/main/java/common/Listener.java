package common;

/**
 * Marker for the program's listeners, handlers and services; it declares no methods.
 */
public interface Listener {
}
