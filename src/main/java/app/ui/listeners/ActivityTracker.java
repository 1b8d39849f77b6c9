/*
 * Follows every activity lifecycle event in the app and forwards each one to the registered
 * listeners. It keeps a stack of weak references to created activities, which getTopActivity
 * reads. It also counts started activities so it can report when the whole app enters the
 * foreground or the background. Callbacks begin only once getInstance has been called, because
 * that call registers the tracker with the application.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import runtime.AppContextHolder;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityTracker instance;
    /**
     * Activities in creation order, with the newest last. WeakReference lets a destroyed activity
     * be garbage-collected even if its entry remains.
     */
    public LinkedList<WeakReference<Activity>> activityStack = new LinkedList<WeakReference<Activity>>();
    /**
     * Number of started activities minus stopped ones. A change from 0 to 1 means foreground, and
     * a change from 1 to 0 means background.
     */
    public int startedCount;
    public boolean isForeground = false;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * during a dispatch without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<ActivityLifecycleListener>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    // Registered only once, on the call that creates the instance, so each
                    // lifecycle event reaches this tracker a single time.
                    AppContextHolder.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Listeners see onActivityStarted before the count is raised, so isForeground is still
        // false while the first activity's start is dispatched.
        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityStarted(activity);
            }
        }

        startedCount++;
        // When one activity replaces another, the new one starts before the old one stops. The
        // count goes 1, 2, 1, so no background or foreground event fires.
        if (startedCount == 1) {
            isForeground = true;
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onAppForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityStopped(activity);
            }
        }

        startedCount--;
        // onAppBackground receives the activity whose stop brought the count to zero.
        if (startedCount == 0) {
            isForeground = false;
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onAppBackground(activity);
                }
            }
        }
    }

    public Activity getTopActivity() {
        // Returns the most recently created activity still in the stack, or null if the stack is
        // empty or that activity has been collected.
        if (!activityStack.isEmpty()) {
            WeakReference<Activity> reference = activityStack.getLast();
            if (reference != null) {
                return reference.get();
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        activityStack.add(new WeakReference<Activity>(activity));
        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!activityStack.isEmpty()) {
            int len = activityStack.size();
            int index = -1;
            // The search runs from the newest entry, and only the newest entry holding this
            // activity is removed. Entries whose activity has already been collected are skipped
            // and stay in the stack.
            for (int i = len - 1; i >= 0; i--) {
                Activity a = activityStack.get(i).get();
                if (a != null && a == activity) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                activityStack.remove(index);
            }
        }
        // Listeners are notified after the entry is removed, so getTopActivity no longer returns
        // this activity during the callback.
        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Paused, resumed and save-state events are only forwarded and change no tracker state.
        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        if (listeners != null && listeners.size() > 0) {
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }
    }
}
