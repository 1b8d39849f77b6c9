package callback;

/**
 * Base of the read-aloud session's subscribers; success is ignored unless overridden.
 */
public class BaseCallback extends SimpleCallback<Object> {
}
