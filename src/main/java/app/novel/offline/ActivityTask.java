/*
 * A Listener whose constructor takes an activity and keeps no state.
 */
package app.novel.offline;

import android.app.Activity;

import common.Listener;

public final class ActivityTask implements Listener {
    public ActivityTask(Activity activity) {
    }
}
