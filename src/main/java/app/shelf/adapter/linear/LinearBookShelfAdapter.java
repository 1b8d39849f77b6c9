/*
 * List shelf adapter for a flat list of book entries taken from the inherited items list, with one
 * linear book view per row. Binding resets the view and then copies in the item's data, edit mode,
 * checkbox state and the inherited listeners. It finishes by setting the first-row padding and the
 * last-row flag and hiding the divider.
 */
package app.shelf.adapter.linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

import app.shelf.adapter.core.ShelfListAdapterBase;
import novel.ui.NovelBookShelfItemInfo;

/**
 * 书架列表形式适配器
 *
 */
public class LinearBookShelfAdapter extends ShelfListAdapterBase {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            return;
        }
        View view = viewHolder.itemView;
        if (view instanceof NovelLinearBookShelfItemView) {
            ((NovelLinearBookShelfItemView) view).resetView();
            // As in the grid adapter, the select listener is attached to the item only when one is
            // set.
            NovelBookShelfItemInfo item = items.get(i);
            if (selectListener != null) {
                item.listener = selectListener;
            }
            ((NovelLinearBookShelfItemView) view).setInEditState(editMode);
            ((NovelLinearBookShelfItemView) view).setData(item);
            if (itemClickListener != null) {
                ((NovelLinearBookShelfItemView) view).setOnClickListener(itemClickListener);
            }
            ((NovelLinearBookShelfItemView) view).setShowCheckBox(editMode);
            ((NovelLinearBookShelfItemView) view).setCheckBoxSelected(item.selected);
            ((NovelLinearBookShelfItemView) view).refreshView();
            // Only the first row gets a top inset of 30 pixels, and other rows are set back to 0
            // explicitly because a recycled view may have been the first row before. The last row
            // is the one at items.size() - 1, so with 4 items only position 3 is flagged.
            view.setPadding(0, (i == 0 ? 30 : 0), 0, 0);
            ((NovelLinearBookShelfItemView) view).setLastRow(i == (items != null ? items.size() : 0) - 1);
            ((NovelLinearBookShelfItemView) view).setDividerVisible(false);
        }
    }

    @Override
    public int getItemCount() {
        int size = items != null ? items.size() : 0;
        return size;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = new NovelLinearBookShelfItemView(context);
        return new NovelViewHolder(context, view);
    }


}
