// Stand-in for the repackaged RecyclerView (androidx.novel.recyclerview, served only as an AAR):
// a plain vertical list that creates a holder for every item of its adapter, binds it and lays the
// rows out in the spans its layout manager asks for. Only the members the app calls are declared.
package androidx.novel.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    public final List<ViewHolder> holders = new ArrayList<>();
    public int scrollOffset;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null && !adapter.attached.contains(this)) {
            adapter.attached.add(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Drops the rows and creates, binds and adds one holder per adapter position. */
    public void rebind() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.position = i;
            holder.itemViewType = type;
            adapter.onBindViewHolder(holder, i, Collections.emptyList());
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
            addView(holder.itemView);
            holders.add(holder);
        }
        requestLayout();
    }

    public void rebindItem(int position) {
        if (adapter == null || position < 0 || position >= holders.size()) {
            rebind();
            return;
        }
        ViewHolder holder = holders.get(position);
        if (adapter.getItemViewType(position) != holder.itemViewType) {
            rebind();
            return;
        }
        adapter.onBindViewHolder(holder, position, Collections.emptyList());
    }

    public int spanCount() {
        return layoutManager != null ? Math.max(1, layoutManager.getSpanCount()) : 1;
    }

    /** Span of one position: a full row when the adapter's span lookup says so. */
    public int spanOf(int position) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).spanSizeLookup;
            if (lookup != null) {
                return Math.max(1, Math.min(spanCount(), lookup.getSpanSize(position)));
            }
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int spans = spanCount();
        int column = 0;
        int rowHeight = 0;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = spanOf(i);
            if (column + span > spans) {
                total += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            int childWidth = width > 0 ? width * span / spans : 0;
            int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column += span;
        }
        total += rowHeight;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? total : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int spans = spanCount();
        int column = 0;
        int rowHeight = 0;
        int top = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = spanOf(i);
            if (column + span > spans) {
                top += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            int left = width * column / spans;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column += span;
        }
    }

    public int computeVerticalScrollOffset() {
        return scrollOffset;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return scrollOffset > 0;
        }
        int bottom = 0;
        for (int k = 0; k < getChildCount(); k++) {
            bottom = Math.max(bottom, getChildAt(k).getBottom());
        }
        return bottom > getHeight();
    }

    /** addOnScrollListener */
    public void a(OnScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    /** removeOnScrollListener */
    public void b(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** getChildAdapterPosition */
    public int g(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    /** scrollBy(dx, dy) */
    public void i(int dx, int dy) {
        int old = scrollOffset;
        scrollOffset = Math.max(0, scrollOffset + dy);
        if (old != scrollOffset) {
            requestLayout();
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, dx, scrollOffset - old);
            }
        }
    }

    /** smoothScrollToPosition */
    public void i(int position) {
        j(position);
    }

    /** scrollToPosition */
    public void j(int position) {
        int target = 0;
        if (position > 0 && position < getChildCount()) {
            target = getChildAt(position).getTop() + scrollOffset;
        }
        i(0, target - scrollOffset);
    }

    public abstract static class Adapter {
        public final List<RecyclerView> attached = new ArrayList<>();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1L;
        }

        public void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebind();
            }
        }

        public void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebindItem(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;
        public int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }

        public int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public int getSpanCount() {
            return 1;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
