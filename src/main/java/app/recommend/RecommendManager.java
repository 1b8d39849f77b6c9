package app.recommend;

import java.util.HashMap;

import app.recommend.pool.RecommendPool;
import novel.util.ClickThrottle;

/**
 * Owns the pool of books recommended inside the lite reader and reports their shows and clicks.
 */
public class RecommendManager {
    private static final RecommendManager INSTANCE = new RecommendManager();

    public RecommendPool pool = new RecommendPool();

    public static RecommendManager getInstance() {
        return INSTANCE;
    }

    public void report(String action, String chapterId, boolean isTrans) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("cid", chapterId == null ? "" : chapterId);
        ext.put("trans", isTrans ? "1" : "0");
        ClickThrottle.onEvent("1022", action, "reader", "book_recommend", "novel", null, ext);
    }
}
