/*
 * Forwards recommendation results from RecommendTask to a book-list callback through
 * NovelEntry.postResult, which skips delivery when the callback is null; loadHistory creates it.
 */
package novel.bridge;

import app.novel.facade.NovelStats.BookListCallback;
import app.novel.task.RecommendListener;

import novel.model.BookItem;

import java.util.List;

/**
 * 结果转发类
 */
public final class ShelfResultForwarder implements RecommendListener {

    public final BookListCallback callback;

    public ShelfResultForwarder(BookListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<BookItem> recommId) {
        NovelEntry.postResult(recommId, callback);
    }
}
