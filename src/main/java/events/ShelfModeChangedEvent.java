package events;

/**
 * Posted when the user picked the grid or list mode in the shelf menu; the mode itself is in the
 * shelf preferences (key_book_shelf_mode).
 */
public class ShelfModeChangedEvent {
}
