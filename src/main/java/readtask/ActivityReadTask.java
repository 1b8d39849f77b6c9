package readtask;

import android.app.Activity;

import activity.ActivityTimer;
import platform.core.tips.ui.AdFreeTipUi;

/**
 * The reading-time task of an activity, handed to the reader on "START_BD_ACT_READ_TIME_TASK"
 * and given back on "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK". It belongs to the activity on top
 * when it was made; without one there is nothing to time.
 */
public class ActivityReadTask extends ReadTask {
    public Activity activity;

    public ActivityReadTask() {
        activity = AdFreeTipUi.getTopActivity();
    }

    public void destroy() {
        ActivityTimer.stop();
        activity = null;
    }
}
