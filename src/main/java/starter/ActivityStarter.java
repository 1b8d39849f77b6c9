package starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts a screen without letting a missing or refused activity crash the caller.
 */
public final class ActivityStarter {
    public static final String TAG = "ActivityStarter";

    private ActivityStarter() {
    }

    /** newTask starts it in a new task even from an activity; a non-activity context always does. */
    public static boolean startActivity(Context context, Intent intent, boolean newTask) {
        if (context == null || intent == null) {
            return false;
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }

    /** With noAnimation the screen comes in without a transition. */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode,
            boolean newTask, boolean noAnimation) {
        if (activity == null || intent == null) {
            return false;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            if (noAnimation) {
                activity.overridePendingTransition(0, 0);
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }
}
