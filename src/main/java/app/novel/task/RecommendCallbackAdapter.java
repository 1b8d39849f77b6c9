/*
 * Converts a recommendation result into BookItems for a RecommendListener. Each
 * NovelRecommendBookInfo is copied field by field into a new BookItem in the same order, and the
 * listener gets that list on success or null on failure.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import app.chapter.NovelRecommendBookInfo;
import novel.model.BookItem;
import net.TaskCallback;

public final class RecommendCallbackAdapter implements TaskCallback {
    public final RecommendListener listener;

    public RecommendCallbackAdapter(RecommendListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        // Stays null for a null or empty result, so the listener then sees null rather than an
        // empty list, the same value it gets on failure.
        List<BookItem> cvtedData = null;

        List<NovelRecommendBookInfo> data = (List<NovelRecommendBookInfo>) result;
        if (data != null && data.size() > 0) {
            int count = data.size();
            cvtedData = new ArrayList<BookItem>(count);
            for (int i = 0; i < count; ++i) {
                NovelRecommendBookInfo item = data.get(i);
                BookItem book = new BookItem();
                book.setBookName(item.bookName);
                book.setAuthor(item.author);
                book.setCoverImg(item.coverImg);
                book.setGid(item.gid);
                // Every converted book gets the same fixed button label.
                book.setButtonText("立即阅读");
                book.setCategory(item.category);
                book.setTitle(item.title);
                book.setPics(item.pics);
                cvtedData.add(book);
            }
        }

        // A null listener makes both paths no-ops.
        if (listener != null) {
            listener.onResult(cvtedData);
        }
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onResult(null);
        }
    }
}
