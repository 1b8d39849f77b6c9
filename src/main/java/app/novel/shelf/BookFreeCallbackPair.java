/*
 * Bundles a BookFreeCallback with the BookFreeInfo it handled; it serves as the countdown
 * scheduler's callback.
 */
package app.novel.shelf;

public class BookFreeCallbackPair {
    public final BookFreeCallback callback;
    public final BookFreeInfo info;

    public BookFreeCallbackPair(BookFreeCallback callback, BookFreeInfo info) {
        this.callback = callback;
        this.info = info;
    }

}
