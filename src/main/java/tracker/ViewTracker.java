package tracker;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the view events the reader reports (e.g. a menu item shown or clicked), newest last.
 */
public final class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();
    public static final int MAX_EVENTS = 100;

    public final List<String> events = new ArrayList<>();

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void report(View view, String event) {
        if (event == null) {
            return;
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
    }
}
