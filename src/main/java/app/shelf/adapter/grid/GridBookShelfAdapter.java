/*
 * Grid shelf adapter for a flat list of book entries taken from the inherited items list, with one
 * grid book view per entry. onCreateViewHolder always builds the same view type. onBindViewHolder
 * resets that view and then pushes into it the item's data, edit mode, checkbox state and the
 * inherited listeners, plus a last-row flag computed for rows of three.
 */
package app.shelf.adapter.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;

import app.shelf.adapter.core.ShelfListAdapterBase;
import novel.ui.NovelBookShelfItemInfo;

/**
 * 书架表格形式适配器
 */
public class GridBookShelfAdapter extends ShelfListAdapterBase {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            return;
        }
        View view = viewHolder.itemView;

        if (view instanceof NovelGridBookShelfItemView) {
            ((NovelGridBookShelfItemView) view).resetView();
            // The shared select listener is written onto the item itself, and only when one is
            // set, so otherwise the item keeps whatever listener it had.
            NovelBookShelfItemInfo item = items.get(i);
            if (selectListener != null) {
                item.listener = selectListener;
            }
            ((NovelGridBookShelfItemView) view).setInEditState(editMode);

            ((NovelGridBookShelfItemView) view).setData(item);
            if (itemClickListener != null) {
                ((NovelGridBookShelfItemView) view).setOnClickListener(itemClickListener);
            }
            ((NovelGridBookShelfItemView) view).setShowCheckBox(editMode);
            ((NovelGridBookShelfItemView) view).setCheckBoxSelected(item.selected);
            ((NovelGridBookShelfItemView) view).refreshView();


            // Rows are counted by rounding the item count up over three: 7 items give 7/3 = 2 plus
            // 1 for the remainder, so 3 rows; position 6 (6/3 = 2 >= 2) is marked as the last row
            // and position 5 (5/3 = 1) is not.
            int itemCount = items != null ? items.size() : 0;
            int size = itemCount / 3 + (itemCount % 3 > 0 ? 1 : 0);
            ((NovelGridBookShelfItemView) view).setLastRow(i / 3 >= size - 1);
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
        View view = new NovelGridBookShelfItemView(context);
        return new NovelViewHolder(context, view);
    }
}
