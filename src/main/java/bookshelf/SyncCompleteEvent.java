package bookshelf;

/**
 * Posted when a cloud sync of the shelf finished; the shelf tab reloads its books.
 */
public class SyncCompleteEvent {
}
