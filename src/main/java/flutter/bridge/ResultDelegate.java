/*
 * Forwards error and success to the sink that subclasses return from getResult.
 */
package flutter.bridge;

public abstract class ResultDelegate extends ResultBase {
    @Override
    public void error(String code, String message, Object details) {
        getResult().error(code, message, details);
    }

    @Override
    public void success(Object result) {
        getResult().success(result);
    }

    @Override
    public abstract ResultSink getResult();
}
