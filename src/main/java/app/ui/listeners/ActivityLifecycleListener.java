package app.ui.listeners;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hears the app's activity lifecycle through ActivityTracker; every method is optional.
 */
public interface ActivityLifecycleListener {
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    /** The first activity of the app started. */
    default void onAppForeground(Activity activity) {
    }

    /** The last started activity of the app stopped. */
    default void onAppBackground(Activity activity) {
    }
}
