package errors;

/**
 * Builds the error thrown when a message is built without passing its check.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException create(Object message) {
        return new IllegalStateException("Message was missing required fields: " + (message != null ? message.getClass().getSimpleName() : "null"));
    }
}
