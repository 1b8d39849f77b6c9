/*
 * Relays a recommendation list to the book-list callback through NovelEntry.postResult; loadMedia
 * uses it when there is no last-read book.
 */
package novel.bridge;

import app.novel.facade.NovelStats.BookListCallback;
import app.novel.task.RecommendListener;

import novel.model.BookItem;

import java.util.List;

public final class ShelfListForwarder implements RecommendListener {

    public final BookListCallback callback;

    public ShelfListForwarder(BookListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<BookItem> recommends) {
        NovelEntry.postResult(recommends, callback);
    }
}
