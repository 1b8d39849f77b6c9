package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The reader activity's visible state: the activity (held weakly), and whether it is started
 * and in front.
 */
public class ReaderLifecycle {
    private static ReaderLifecycle instance;

    public WeakReference<Activity> activityRef;
    public boolean started;
    public boolean resumed;

    public static synchronized ReaderLifecycle getInstance() {
        if (instance == null) {
            instance = new ReaderLifecycle();
        }
        return instance;
    }

    public void onStart(Activity activity) {
        activityRef = new WeakReference<>(activity);
        started = true;
    }

    public void onResume(Activity activity) {
        activityRef = new WeakReference<>(activity);
        resumed = true;
    }

    public void onStop(Activity activity) {
        resumed = false;
        started = false;
    }
}
