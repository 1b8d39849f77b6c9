package network;

/**
 * Turns a server reply into a task's result. Tasks name this step parseResponse, parse or
 * parseData; each falls through to the next, so a task overrides the one it names.
 */
public interface ResponseParser<T> {
    default Object parseResponse(NetResponse response, NetRequest request) {
        return parse(response, request);
    }

    default Object parse(NetResponse response, NetRequest request) {
        return parseData(response, request);
    }

    default Object parseData(NetResponse response, NetRequest request) {
        return null;
    }
}
