/*
 * Sends typed events, optionally with a listener that hears of errors.
 */
package transport.event;

public interface Transport<T> {
    void send(Event<T> event);

    void sendWithListener(Event<T> event, TransportErrorListener listener);
}
