package monitor;

import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the views the reader attached, by the path they were attached under.
 */
public final class ViewMonitor {
    private static final ViewMonitor INSTANCE = new ViewMonitor();

    public final Map<String, View> views = new ConcurrentHashMap<>();

    public static ViewMonitor getInstance() {
        return INSTANCE;
    }

    public void track(View view, String path) {
        if (view == null || path == null) {
            return;
        }
        views.put(path, view);
    }
}
