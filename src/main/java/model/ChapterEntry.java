package model;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * One chapter of a parsed local book: its number, the cache key its text is stored under and the
 * text once opened.
 */
public class ChapterEntry {
    public int index;
    public String cacheKey;
    public ZLTextModel textModel;

    public ChapterEntry(int index, String cacheKey) {
        this.index = index;
        this.cacheKey = cacheKey;
    }
}
