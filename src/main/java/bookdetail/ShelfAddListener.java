package bookdetail;

/**
 * Told when the detail page's add-to-shelf button added the book.
 */
public interface ShelfAddListener {
}
