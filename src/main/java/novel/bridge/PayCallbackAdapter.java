/*
 * Keeps a book-list callback for the shelf manager's recharge-error listener interface; it
 * overrides no methods of its own.
 */
package novel.bridge;

import app.novel.facade.NovelStats;
import app.novel.shelf.RechargeErrorCallback;

public final class PayCallbackAdapter implements RechargeErrorCallback {

    public final NovelStats.BookListCallback callback;

    public PayCallbackAdapter(NovelStats.BookListCallback callback) {
        this.callback = callback;
    }

}
