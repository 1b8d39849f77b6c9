// Stand-in for the repackaged RecyclerView's LinearLayoutManager (served only as an AAR):
// one item per row; d() gives the first visible position.
package androidx.novel.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final Context context;

    public LinearLayoutManager(Context context) {
        this.context = context;
    }

    /** findFirstVisibleItemPosition */
    public int d() {
        if (recyclerView == null) {
            return -1;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() > 0) {
                return recyclerView.g(child);
            }
        }
        return -1;
    }
}
