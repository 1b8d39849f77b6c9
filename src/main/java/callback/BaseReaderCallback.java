package callback;

/**
 * Base of the host's reader callback.
 */
public abstract class BaseReaderCallback {
}
