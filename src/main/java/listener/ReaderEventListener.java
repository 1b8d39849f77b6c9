package listener;

/**
 * A listener the reader registers with its host by name; the host keeps it for the reader's
 * events and declares no methods on it.
 */
public interface ReaderEventListener {
}
