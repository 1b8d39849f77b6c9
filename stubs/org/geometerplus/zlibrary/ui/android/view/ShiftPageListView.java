// Stand-in for the e-book engine's list view of the scrolling reading mode
// (org.geometerplus.zlibrary.ui.android.view.ShiftPageListView, from the reader AAR): a ListView
// that keeps the scroll state it was last told and lays its items out again on request.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

public class ShiftPageListView extends ListView {
    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public ShiftPageListView(Context context) {
        super(context);
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** Lays the items out again after the selection moved. */
    public void a() {
        requestLayout();
        invalidate();
    }
}
