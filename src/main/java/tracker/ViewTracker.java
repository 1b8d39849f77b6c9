package tracker;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.AppState;

/**
 * Shows the view the host reports for the reader's bottom (the banner ad of the event's style) at the
 * bottom of the open reader, in place of the one shown before; a null view takes it away.
 */
public final class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();

    /** The view shown at the reader's bottom, null when none. */
    public View bottomView;

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void report(View view, String event) {
        detach(bottomView);
        bottomView = view;
        FBReader reader = AppState.getFbReader();
        if (view == null || reader == null) {
            return;
        }
        detach(view);
        reader.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
