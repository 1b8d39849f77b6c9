package app.novel.task;

import java.util.List;

import novel.model.BookItem;

public interface RecommendListener {
    /**
     * @param bookItems null when nothing was recommended or the request failed
     */
    void onResult(List<BookItem> bookItems);
}
