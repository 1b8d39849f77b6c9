package novel.bookshelf.tasks;

/**
 * Posted on the event bus when something about the bookshelf changed; type says what.
 */
public class BookshelfEvent {
    public int type;

    public BookshelfEvent(int type) {
        this.type = type;
    }
}
