package navigation;

import app.browser.LightBrowserActivity;

/**
 * Finishes the light browser page for real once its container let go of it.
 */
public class BackCallback implements Runnable {
    public final LightBrowserActivity activity;

    public BackCallback(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LightBrowserActivity.callSuperFinish(activity);
    }
}
