package dispatch;

/**
 * Receives the events an EventBus delivers. Implementers override the one method they need; the
 * bus calls handle, which passes the event on down to onEvent, onResult and onLoaded.
 */
public interface Handler<T> {
    default void handle(T event) {
        onEvent(event);
    }

    default void onEvent(T event) {
        onResult(event);
    }

    default void onResult(T event) {
        onLoaded(event);
    }

    default void onLoaded(T event) {
    }
}
