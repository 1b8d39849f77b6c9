/*
 * Collects the pages shown in the controller's list, plus up to two on each side, and hands that
 * array to the adapter's recycle method.
 */
package app.reader2;

import android.view.ViewGroup;

import io.PageInfo;

public class VisibleItemsUpdater implements Runnable {

    public final ShiftPageViewController owner;

    public VisibleItemsUpdater(ShiftPageViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final ViewGroup listView = owner.listView;
        if (listView != null) {
            final int childCount = listView.getChildCount();
            if (owner.adapter != null) {
                // visible items plus two neighbours on each side
                final PageInfo[] visibleItems = new PageInfo[childCount + 4];
                final int firstVisiblePosition = owner.listView.getFirstVisiblePosition();

                // Slots 0 and 1 hold the two items before the first visible one, and the last two
                // slots hold the two after the last visible one; neighbours out of range stay
                // null. For example, 3 children starting at position 0 give null, null, p0, p1,
                // p2, p3, p4.
                for (int i = 1; i <= 2; ++i) {
                    if (firstVisiblePosition - i >= 0 && firstVisiblePosition - i < owner.adapter.getCount()) {
                        visibleItems[2 - i] = owner.adapter.getItem(firstVisiblePosition - i);
                    }
                    if (firstVisiblePosition + childCount - 1 + i < owner.adapter.getCount()) {
                        visibleItems[childCount + 2 - 1 + i] = owner.adapter.getItem(firstVisiblePosition + childCount - 1 + i);
                    }
                }

                for (int i = 0; i < childCount; ++i) {
                    visibleItems[2 + i] = owner.adapter.getItem(firstVisiblePosition + i);
                }

                owner.adapter.recycle(visibleItems);
            }
        }
    }
}
