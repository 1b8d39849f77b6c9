package event;

/**
 * An event of the user interface, handed to the handlers registered for it.
 */
public class UiEvent {
}
