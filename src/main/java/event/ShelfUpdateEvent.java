package event;

/**
 * Posted when a book was put on the shelf from outside the shelf (e.g. with a bookmark); the
 * shelf tab reloads its books.
 */
public class ShelfUpdateEvent {
}
