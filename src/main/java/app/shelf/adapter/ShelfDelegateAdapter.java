/*
 * Wraps a ShelfAdapterCore and forwards shelf operations to it. The same core is given to the base
 * constructor and kept in the public delegate field. Every method checks the delegate for null
 * first, so with no delegate the methods do nothing and getItems returns null.
 */
package app.shelf.adapter;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.List;

import app.shelf.adapter.core.ShelfAdapterBase;
import app.shelf.adapter.core.ShelfAdapterCore;
import novel.ui.NovelBookShelfItemInfo;
import listener.ShelfSelectListener;

public class ShelfDelegateAdapter extends ShelfAdapterBase {

    public ShelfAdapterCore delegate;

    public ShelfDelegateAdapter(ShelfAdapterCore delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    /**
     * State is copied core to core, and only when the old adapter and both delegates exist;
     * otherwise the call is silently skipped.
     */
    public void copyStateFrom(ShelfDelegateAdapter oldShelfAdapter) {
        if (oldShelfAdapter != null && oldShelfAdapter.delegate != null && this.delegate != null) {
            this.delegate.copyStateFrom(oldShelfAdapter.delegate);
        }
    }

    /**
     * Selection and per-item states are cleared before the mode switch so nothing selected carries
     * into the new mode; the delegate and this wrapper are then both refreshed.
     */
    public void setEditMode(boolean b) {
        if (this.delegate != null) {
            this.delegate.clearSelection();
            this.delegate.resetItemStates();
            this.delegate.setEditMode(b);
            this.delegate.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    public void setItems(List<NovelBookShelfItemInfo> items2) {
        if(this.delegate != null){
            this.delegate.setItems(items2);
        }
    }

    public List<NovelBookShelfItemInfo> getItems() {
        if(this.delegate != null){
            return this.delegate.bookItems;
        }
        return null;
    }

    public void setSelectListener(ShelfSelectListener listener){
        if(this.delegate != null){
            this.delegate.selectListener=listener;
        }
    }

    public void setItemClickListener(NovelBaseShelfItemView.ItemClickListener listener){
        if(this.delegate != null){
            this.delegate.itemClickListener= listener;
        }
    }
}
