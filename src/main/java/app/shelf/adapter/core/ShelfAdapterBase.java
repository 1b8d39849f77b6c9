package app.shelf.adapter.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import java.util.List;

import headers.HeaderList;
import listener.AdapterItemListener;
import viewutil.ViewUtils;

/**
 * The adapter the shelf list really holds: its header views first, then the items of its core,
 * or the core's empty view when the core has no items.
 */
public class ShelfAdapterBase extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = -1000;
    public static final int TYPE_EMPTY = -2000;

    public final ShelfAdapterCore core;
    public HeaderList<View> headers = new HeaderList<>();
    public AdapterItemListener itemListener;

    public ShelfAdapterBase(ShelfAdapterCore core) {
        this.core = core;
        if (core != null) {
            core.owner = this;
        }
    }

    public int getHeaderCount() {
        return headers != null ? headers.size() : 0;
    }

    /** 1 while the empty view is shown below the headers, else 0. */
    public int getFooterCount() {
        return showsEmptyView() ? 1 : 0;
    }

    public boolean showsEmptyView() {
        return core != null && core.emptyView != null && core.getItemCount() == 0;
    }

    public void clearHeaderViews() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void setHeaderViews(List<View> views) {
        headers.clear();
        if (views != null) {
            headers.addAll(views);
        }
        notifyDataSetChanged();
    }

    /** Drops the selected books from the shown items. */
    public void removeCheckedItems() {
        if (core != null && core.bookItems != null) {
            java.util.List<novel.ui.NovelBookShelfItemInfo> kept = new java.util.ArrayList<>();
            for (novel.ui.NovelBookShelfItemInfo item : core.bookItems) {
                if (!item.selected) {
                    kept.add(item);
                }
            }
            core.setItems(kept);
        }
    }

    public void setItemListener(AdapterItemListener listener) {
        this.itemListener = listener;
    }

    /** Position in the core of an adapter position (headers taken off); 0 above the items. */
    public int getPosition(int adapterPosition) {
        return Math.max(0, adapterPosition - getHeaderCount());
    }

    /** Redraws the list; all also re-applies the empty view's visibility. */
    public void refresh(boolean all) {
        if (all && core != null && core.emptyView != null) {
            core.emptyView.setVisibility(showsEmptyView() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (core != null && core.emptyView != null) {
            core.emptyView.setVisibility(showsEmptyView() ? View.VISIBLE : View.GONE);
        }
        if (itemListener != null) {
            itemListener.onItemsChanged(core != null ? core.getItemCount() : 0);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (core != null ? core.getItemCount() : 0) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER - position;
        }
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return core.getItemViewType(position - headerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new PlainHolder(detached(core.emptyView));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_EMPTY) {
            return new PlainHolder(detached(headers.get(TYPE_HEADER - viewType)));
        }
        return core.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount || holder instanceof PlainHolder) {
            return;
        }
        core.onBindViewHolder(holder, position - headerCount);
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        return position < headerCount || core == null ? -1L : core.getItemId(position - headerCount);
    }

    public static View detached(View view) {
        ViewUtils.removeFromParent(view);
        return view;
    }

    /** Holds a header or the empty view, which need no binding. */
    public static class PlainHolder extends RecyclerView.ViewHolder {
        public PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
