package flutter.bridge;

/**
 * Receives the outcome of one call: an error or a success value.
 */
public interface ResultSink {
    void error(String code, String message, Object details);

    void success(Object result);
}
