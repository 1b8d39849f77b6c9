package app.shelf.adapter.core;

import java.util.ArrayList;
import java.util.List;

import novel.ui.NovelBookShelfItemInfo;
import welberix.ShelfItem;

/**
 * A core that shows the books alone, without groups (the edit screens).
 */
public abstract class ShelfListAdapterBase extends ShelfAdapterCore {
    public List<NovelBookShelfItemInfo> items = new ArrayList<>();

    @Override
    public void setItems(List<NovelBookShelfItemInfo> items) {
        this.items = items;
        this.bookItems = items;
        this.container = items != null ? new ArrayList<ShelfItem>(items) : null;
        this.groupItems = null;
    }
}
