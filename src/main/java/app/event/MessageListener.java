package app.event;

/**
 * Told of a reader event by its code, with the event's arguments (a chapter or model id).
 */
public interface MessageListener {
    void onEvent(int event, Object... data);
}
