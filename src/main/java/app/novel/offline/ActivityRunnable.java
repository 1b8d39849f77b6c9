/*
 * Holds an activity, its delegate and an activity task as public final fields for a Runnable whose
 * run() has an empty body.
 */
package app.novel.offline;

import android.app.Activity;

import host.ActivityDelegate;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final ActivityDelegate delegate;
    public final ActivityTask task;

    public ActivityRunnable(Activity activity, ActivityDelegate delegate, ActivityTask task) {
        this.activity = activity;
        this.delegate = delegate;
        this.task = task;
    }

    @Override
    public void run() {}
}
