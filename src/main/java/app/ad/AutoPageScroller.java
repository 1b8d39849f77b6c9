package app.ad;

import android.widget.AbsListView;

/**
 * Auto paging of the scrolling reader: enabled when the reader allows it, active while it runs,
 * triggered once it stopped at an ad.
 */
public final class AutoPageScroller {
    public static volatile boolean enabled;
    public static volatile boolean active;
    public static volatile boolean triggered;

    private AutoPageScroller() {
    }

    /** Stops auto paging and the list's running fling. */
    public static void stop(AbsListView listView) {
        active = false;
        if (listView != null) {
            listView.smoothScrollBy(0, 0);
        }
    }
}
