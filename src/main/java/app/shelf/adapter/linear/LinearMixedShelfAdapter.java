/*
 * List adapter for a mixed shelf whose entries come from the inherited container of ShelfItem.
 * Each entry's getViewType selects a book view, group view, ad view or the single shared ad
 * container. Binding first applies state for each kind: selection for books and the pending flag
 * for ads. Any NovelBaseShelfItemView then gets its edit state, data, click listener and last-row
 * flag, and its divider is hidden. Bind requests that carry payloads are routed to the full bind,
 * so a partial update redraws the whole row.
 */
package app.shelf.adapter.linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import welberix.ShelfItem;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearGroupItemView;

import java.util.List;

import app.shelf.adapter.core.ShelfAdapterCore;
import novel.ui.NovelBaseItem;
import novel.ui.NovelBookShelfItemInfo;
import viewutil.ViewUtils;

/**
 * 书架列表形式混合适配器
 *
 */
public class LinearMixedShelfAdapter extends ShelfAdapterCore {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;

        // With no container nothing is bound, and an out-of-range position binds a null item.
        if (this.container != null) {
            ShelfItem item = null;
            if (i >= 0 && i < this.container.size()) {
                item = this.container.get(i);
            }

            if (view instanceof NovelLinearGroupItemView) {
                ((NovelLinearGroupItemView) view).resetView();
            } else if (view instanceof NovelLinearBookShelfItemView) {
                ((NovelLinearBookShelfItemView) view).resetView();
                // Only book entries take the shared select listener and their selected flag; group
                // views are just reset.
                if (item instanceof NovelBookShelfItemInfo) {
                    NovelBookShelfItemInfo nbi = (NovelBookShelfItemInfo) item;

                    if (selectListener != null) {
                        nbi.listener = selectListener;
                    }

                    ((NovelLinearBookShelfItemView) view).setCheckBoxSelected(nbi.selected);
                }

            } else if (view instanceof NovelLinearBookShelfADView) {

                // Ad rows take their checkbox state from the item's pending flag rather than
                // selected, and only when the entry is a NovelBaseItem.
                AbsNovelBookShelfADView adView = (NovelLinearBookShelfADView) view;
                if (item instanceof NovelBaseItem) {
                    NovelBaseItem novelBaseItem = (NovelBaseItem) item;
                    if (adView != null) {
                        adView.setCheckBoxSelected(novelBaseItem.pending);
                    }
                }
            }
            // The last row is the one at container.size() - 1, so with 4 entries only position 3
            // qualifies; the divider is hidden for every row bound in this block.
            if (view instanceof NovelBaseShelfItemView) {
                ((NovelBaseShelfItemView) view).setInEditState(editMode);
                ((NovelBaseShelfItemView) view).setData(item);
                if (itemClickListener != null) {
                    ((NovelBaseShelfItemView) view).setOnClickListener(itemClickListener);
                }
                ((NovelBaseShelfItemView) view).setShowCheckBox(editMode);
                ((NovelBaseShelfItemView) view).refreshView();

                ((NovelBaseShelfItemView) view).setLastRow(i == (container != null ? container.size() : 0) - 1);
                ((NovelBaseShelfItemView) view).setDividerVisible(false);
            }

        }

    }

    /**
     * Payloads are ignored, and the full bind runs for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> payloads) {
        onBindViewHolder(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        View view = null;
        // The switch value is the view type: 1 builds a group view, 2 an ad view and 3 the shared
        // ad container, while 0 and any unlisted type build a book view.
        switch (position) {
            case 0:
                view = new NovelLinearBookShelfItemView(context);
                break;
            case 1:
                view = new NovelLinearGroupItemView(context);
                break;
            case 2:
                view = new NovelLinearBookShelfADView(context);
                break;
            case 3:
                if (adContainer == null) {
                    adContainer = new NovelLinearBookShelfLianmengADContainer(viewGroup.getContext());
                }
                // The shared container is detached from its previous parent before it is handed to
                // a new holder, since an Android view may have only one parent.
                ViewUtils.removeFromParent(adContainer);
                view = adContainer;
                break;
            default:
                view = new NovelLinearBookShelfItemView(context);
                break;
        }
        return new NovelViewHolder(context, view);
    }

    @Override
    public int getItemViewType(int position) {
        if (container == null) {
            return 0;
        }
        // A null container or an out-of-range position returns type 0, which builds a book view.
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
