package model;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterItem;

/**
 * The chapters of the open book, in reading order.
 */
public class ChapterList {
    public final List<ChapterItem> items = new ArrayList<>();

    /**
     * Null for an index outside the list.
     */
    public ChapterItem getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
