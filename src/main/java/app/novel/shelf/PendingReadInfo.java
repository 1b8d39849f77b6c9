package app.novel.shelf;

/**
 * The book the shelf is to open once its data is ready: its gid and name. Once the book's free
 * info has come, name holds its gift reward link, which the reader menu's reward item opens.
 */
public class PendingReadInfo {
    public long bookId;
    public String name;
}
