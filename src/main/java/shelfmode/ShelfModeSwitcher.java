package shelfmode;

import android.content.Context;
import android.view.View;

import androidx.novel.recyclerview.widget.GridLayoutManager;
import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.List;

import app.shelf.adapter.ShelfDelegateAdapter;
import app.shelf.adapter.grid.GridMixedShelfAdapter;
import app.shelf.adapter.linear.LinearMixedShelfAdapter;
import listener.ShelfSelectListener;

/**
 * Holds the list-mode and grid-mode adapters of the shelf and puts one of them on the list:
 * mode 1 is the grid (three books a row), mode 2 the list. The new adapter takes over the items,
 * listeners and header views of the old one.
 */
public class ShelfModeSwitcher {
    public static final int MODE_GRID = 1;
    public static final int MODE_LIST = 2;
    public static final int GRID_SPAN = 3;

    public final Context context;
    public final RecyclerView recyclerView;
    public ShelfDelegateAdapter linearAdapter;
    public ShelfDelegateAdapter gridAdapter;
    public ShelfDelegateAdapter currentAdapter;
    public List<View> headViews = new ArrayList<>();
    public NovelBaseShelfItemView.OnItemActionListener itemActionListener;
    public ShelfSelectListener selectionListener;
    public int mode = MODE_LIST;

    public ShelfModeSwitcher(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.linearAdapter = new ShelfDelegateAdapter(new LinearMixedShelfAdapter());
        this.gridAdapter = new ShelfDelegateAdapter(new GridMixedShelfAdapter());
    }

    public void setSelectionListener(ShelfSelectListener listener) {
        this.selectionListener = listener;
        if (linearAdapter != null) {
            linearAdapter.setSelectListener(listener);
        }
        if (gridAdapter != null) {
            gridAdapter.setSelectListener(listener);
        }
    }

    public void setMode(int mode) {
        this.mode = mode == MODE_GRID ? MODE_GRID : MODE_LIST;
    }

    public int getMode() {
        return mode;
    }

    public void switchMode(int mode) {
        setMode(mode);
        ShelfDelegateAdapter next = this.mode == MODE_GRID ? gridAdapter : linearAdapter;
        if (next == null) {
            return;
        }
        ShelfDelegateAdapter old = currentAdapter;
        if (old != null && old != next) {
            next.copyStateFrom(old);
        }
        if (itemActionListener != null) {
            next.setItemClickListener(itemActionListener);
            if (next.delegate != null) {
                next.delegate.itemActionListener = itemActionListener;
            }
        }
        if (selectionListener != null) {
            next.setSelectListener(selectionListener);
        }
        next.setHeaderViews(headViews);
        currentAdapter = next;
        if (recyclerView != null) {
            if (this.mode == MODE_GRID) {
                GridLayoutManager manager = new GridLayoutManager(context, GRID_SPAN);
                final ShelfDelegateAdapter adapter = next;
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Headers and the empty view take a whole row.
                        boolean item = position >= adapter.getHeaderCount() && !adapter.showsEmptyView();
                        return item ? 1 : GRID_SPAN;
                    }
                });
                recyclerView.setLayoutManager(manager);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            recyclerView.setAdapter(next);
        }
    }
}
