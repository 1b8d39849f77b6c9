package book;

/**
 * A handler the host attaches to its reader menu; each kind declares its own handling method.
 */
public interface ReaderMenuListener {
}
