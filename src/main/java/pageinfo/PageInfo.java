package pageinfo;

/**
 * The page a scheme call came from: the call's result goes back to it through the named callback.
 */
public interface PageInfo {
    void sendResult(String callbackName, String result);
}
