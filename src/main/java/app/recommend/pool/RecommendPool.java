package app.recommend.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.novel.task.RecommendListener;
import app.novel.task.RecommendTask;
import app.recommend.model.RecommendItem;
import novel.model.BookItem;

/**
 * Recommended books waiting to be shown (pendingItems) and those already shown, by the page
 * params they were shown for (assignedItems). requestMore fetches another batch from the server.
 */
public class RecommendPool {
    public Map<String, RecommendItem> assignedItems = new HashMap<>();
    public List<RecommendItem> pendingItems = new ArrayList<>();
    public int reserveCount = 2;
    public volatile boolean requesting;

    public void requestMore() {
        if (requesting) {
            return;
        }
        requesting = true;
        RecommendTask.fetchRecommend(reserveCount + 3, new RecommendListener() {
            @Override
            public void onResult(List<BookItem> bookItems) {
                requesting = false;
                if (bookItems == null) {
                    return;
                }
                if (pendingItems == null) {
                    pendingItems = new ArrayList<>();
                }
                for (BookItem book : bookItems) {
                    if (book != null) {
                        pendingItems.add(new RecommendItem(book));
                    }
                }
            }
        });
    }
}
