package app.ui.window;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity whose window was attached last, with the page type it reported.
 */
public class WindowHelper {
    public static WeakReference<Activity> attached;
    public static int attachedPageType;

    public static void onAttached(Activity activity, int pageType) {
        attached = new WeakReference<>(activity);
        attachedPageType = pageType;
    }
}
