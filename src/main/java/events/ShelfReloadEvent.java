package events;

/**
 * Posted when the user chose "edit" in the shelf menu; the shelf tab opens its edit screen.
 */
public class ShelfReloadEvent {
}
