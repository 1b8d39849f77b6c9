// Stands in for the outside voice-ad SDK (com.xlx.speech): keeps the SDK's open pages so the flow can close them together.
package util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdFlowManager {
    public static class Holder {
        public static final AdFlowManager INSTANCE = new AdFlowManager();
    }

    public final List<Activity> activities = new ArrayList<Activity>();

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void closeAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
