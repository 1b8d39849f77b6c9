package app.reader2;

/**
 * The auto-scroll view of the reader; headerOffset is where a scroll starts when no ad page is
 * shown (the height of the shadow over the page top).
 */
public class ScrollHost {
    public static int headerOffset;

    /** Moves the auto-scroll to the offset and redraws the page. */
    public void scrollTo(int offset) {
        AutoScroller.scrollOffset = offset;
        org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget widget = app.reader.menu.AppState.getWidget();
        if (widget != null) {
            widget.postInvalidate();
        }
    }
}
