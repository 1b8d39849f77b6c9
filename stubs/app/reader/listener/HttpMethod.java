// Stand-in for xUtils3's HttpMethod (repackaged under this name): the request verbs used.
package app.reader.listener;

public enum HttpMethod {
    GET,
    POST,
    PUT;

    public boolean permitsBody() {
        return this != GET;
    }
}
