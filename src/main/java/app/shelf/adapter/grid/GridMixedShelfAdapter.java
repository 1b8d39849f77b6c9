/*
 * Grid adapter for a mixed shelf whose entries come from the inherited container of ShelfItem.
 * Each entry's getViewType picks the view that is built for it: a book item, a group item or one
 * shared ad container. Binding resets the view and applies selection state to book entries. Any
 * NovelBaseShelfItemView then gets its edit state, data, click listener and last-row flag. The
 * empty setEditMode override means ShelfDelegateAdapter.setEditMode still clears the selection and
 * resets item states here but leaves editMode unchanged.
 */
package app.shelf.adapter.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridGroupItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;

import app.shelf.adapter.core.ShelfAdapterCore;
import novel.ui.NovelBookShelfItemInfo;
import welberix.ShelfItem;
import viewutil.ViewUtils;

/**
 * 书架表格形式混合适配器
 */
public class GridMixedShelfAdapter extends ShelfAdapterCore {

    @Override
    public void setEditMode(boolean b) {
        // 表格混合形式下忽略编辑状态切换
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        View view = viewHolder.itemView;
        if (container == null) {
            return;
        }
        // An out-of-range position leaves tag null, and that null is still passed to setData
        // below.
        ShelfItem tag = null;
        if (container != null && i >= 0 && i < container.size()) {
            tag = container.get(i);
        }
        if (view instanceof NovelGridGroupItemView) {
            ((NovelGridGroupItemView) view).resetView();
        } else if (view instanceof NovelGridBookShelfItemView) {
            ((NovelGridBookShelfItemView) view).resetView();
            /*tag 为书架书籍类型数据则生效*/
            if (tag != null && tag instanceof NovelBookShelfItemInfo) {
                NovelBookShelfItemInfo item = (NovelBookShelfItemInfo) tag;
                /*core所在为非编辑状态或者编辑状态下，都需要更新监听和编辑状态*/
                if (selectListener != null) {
                    item.listener = selectListener;
                }
                ((NovelGridBookShelfItemView) view).setCheckBoxSelected(item.selected);
            }
        }
        // Group and book views both go through this common block; only book entries got their
        // checkbox state from item.selected above.
        if (view instanceof NovelBaseShelfItemView) {
            ((NovelBaseShelfItemView) view).setInEditState(editMode);
            ((NovelBaseShelfItemView) view).setData(tag);
            if (itemClickListener != null) {
                ((NovelBaseShelfItemView) view).setOnClickListener(itemClickListener);
            }
            ((NovelBaseShelfItemView) view).setShowCheckBox(editMode);
            ((NovelBaseShelfItemView) view).refreshView();


            // The row count rounds up over three, as in the plain grid: 5 entries give 5/3 = 1
            // plus 1 = 2 rows, so positions 3 and 4 (3/3 = 1 >= 1) form the last row.
            int itemCount = container != null ? container.size() : 0;
            int size = itemCount / 3 + (itemCount % 3 > 0 ? 1 : 0);
            ((NovelBaseShelfItemView) view).setLastRow(i / 3 >= size - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        View view = null;
        // The switch value is the view type returned by getItemViewType: 1 builds a group view, 3
        // builds the ad container, and 0 or any unlisted type, including 2, builds a book view.
        switch (position) {
            case 0:
                view = new NovelGridBookShelfItemView(context);
                break;
            case 1:
                view = new NovelGridGroupItemView(context);
                break;
            case 3:
                if (adContainer == null) {
                    adContainer = new NovelLinearBookShelfLianmengADContainer(viewGroup.getContext());
                }
                // The ad container is a single instance reused across holders, so it is detached
                // from its current parent first; Android does not allow a view to be added under a
                // second parent.
                ViewUtils.removeFromParent(adContainer);
                view = adContainer;
                break;
            default:
                view = new NovelGridBookShelfItemView(context);
                break;
        }
        return new NovelViewHolder(context, view);
    }

    @Override
    public int getItemViewType(int position) {
        if (container == null) {
            return 0;
        }
        // A null container or an out-of-range position falls back to type 0, which builds a book
        // view.
        if (position < 0 || position > container.size() - 1) {
            return 0;
        }
        return container.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return container != null ? container.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

}
