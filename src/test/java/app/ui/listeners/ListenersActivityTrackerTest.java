package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The application starts the activity tracker; it follows the launcher activity through its
 * lifecycle: top activity, foreground and background.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenersActivityTrackerTest {

    @Before
    public void trackThisTestsApplication() {
        // Robolectric makes a new Application for each test while statics live on, so the tracker
        // made for an earlier test would listen to that test's application.
        ActivityTracker.instance = null;
        ActivityTracker.getInstance();
    }

    @Test
    public void trackerFollowsLauncherActivityAndReportsForegroundChanges() throws Exception {
        final List<String> events = new ArrayList<>();
        ActivityTracker.getInstance().listeners.add(new ActivityLifecycleListener() {
            @Override
            public void onAppForeground(Activity activity) {
                events.add("foreground");
            }

            @Override
            public void onAppBackground(Activity activity) {
                events.add("background");
            }
        });

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass(), launcherIntent()).setup();
        Activity home = controller.get();
        assertSame(home, ActivityTracker.getInstance().getTopActivity());
        assertTrue(ActivityTracker.getInstance().isForeground);

        controller.pause().stop();
        assertFalse(ActivityTracker.getInstance().isForeground);
        assertEquals("[foreground, background]", events.toString());

        controller.destroy();
        assertNull(ActivityTracker.getInstance().getTopActivity());
    }

    private static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", info);
        return launch.setClassName(pkg, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(launcherIntent().getComponent().getClassName());
    }
}
