package app.novel.shelf;

/**
 * The book the shelf is to open once its data is ready: its gid and name.
 */
public class PendingReadInfo {
    public long bookId;
    public String name;
    /** The chapter to open, when one is known. */
    public String cid;
}
