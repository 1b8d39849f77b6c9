package app.shelf.adapter.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.List;

import listener.ShelfSelectListener;
import novel.ui.NovelBookShelfItemInfo;
import novel.util.ClickThrottle;
import welberix.ShelfItem;
import welberix.WelbeRixItem;

/**
 * The items of one shelf mode: the books, and the list actually shown (container), where books
 * that belong to a group are folded into their group. A ShelfAdapterBase shows it with headers.
 */
public abstract class ShelfAdapterCore extends RecyclerView.Adapter {
    public List<ShelfItem> container;
    public List<NovelBookShelfItemInfo> bookItems = new ArrayList<>();
    public List<ShelfItem> groupItems;
    public View emptyView;
    public ViewGroup adContainer;
    public boolean editMode;
    public NovelBaseShelfItemView.ItemClickListener itemClickListener;
    public NovelBaseShelfItemView.OnItemActionListener itemActionListener;
    public ShelfSelectListener selectListener;
    public ShelfAdapterBase owner;

    public void setItems(List<NovelBookShelfItemInfo> items) {
        this.bookItems = items;
        if (items == null) {
            this.container = null;
            this.groupItems = null;
            return;
        }
        List<ShelfItem> grouped = ClickThrottle.groupBooksByShelf(items);
        this.container = grouped != null ? grouped : new ArrayList<ShelfItem>(items);
        this.groupItems = new ArrayList<>();
        for (ShelfItem item : this.container) {
            if (item instanceof WelbeRixItem) {
                this.groupItems.add(item);
            }
        }
    }

    public List<ShelfItem> getContainer() {
        return container;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void clearSelection() {
        if (bookItems != null) {
            for (NovelBookShelfItemInfo item : bookItems) {
                item.selected = false;
            }
        }
    }

    /** Drops the transient states (pending selection) of the items. */
    public void resetItemStates() {
        if (bookItems != null) {
            for (NovelBookShelfItemInfo item : bookItems) {
                item.pendingSelect = false;
            }
        }
    }

    /** Selects or clears every book; notify redraws right away. */
    public void updateSelection(boolean selected, boolean notify) {
        if (bookItems != null) {
            for (NovelBookShelfItemInfo item : bookItems) {
                item.selected = selected;
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public List<NovelBookShelfItemInfo> getSelectedItems() {
        List<NovelBookShelfItemInfo> selected = new ArrayList<>();
        if (bookItems != null) {
            for (NovelBookShelfItemInfo item : bookItems) {
                if (item.selected) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /** Takes over the items, edit mode and listeners of the core used before a mode switch. */
    public void copyStateFrom(ShelfAdapterCore other) {
        if (other == null) {
            return;
        }
        setItems(other.bookItems);
        this.emptyView = other.emptyView;
        this.adContainer = other.adContainer;
        this.editMode = other.editMode;
        if (other.itemClickListener != null) {
            this.itemClickListener = other.itemClickListener;
        }
        if (other.itemActionListener != null) {
            this.itemActionListener = other.itemActionListener;
        }
        if (other.selectListener != null) {
            this.selectListener = other.selectListener;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (owner != null) {
            owner.notifyDataSetChanged();
        }
    }
}
