package novel.base.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the app's activities: checks the starting intent, plays the screen's open and close
 * animations, and can draw the screen under a translucent status bar (immersion).
 */
public class BaseActivity extends Activity {
    public int openEnterAnim;
    public int openExitAnim;
    public int closeEnterAnim;
    public int closeExitAnim;
    /** Whether the screen is drawn under a translucent status bar (immersion). */
    public boolean mBonusInfo;

    /**
     * False when the starting intent's extras cannot be read, e.g. a parcel of an unknown class.
     */
    public boolean isLaunchAllowed() {
        try {
            Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
            if (extras != null) {
                extras.size();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean isActivityValid() {
        return isLaunchAllowed();
    }

    /**
     * The first pair animates this screen in, the second animates it out when it finishes.
     */
    public void setTransitionAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
        openEnterAnim = openEnter;
        openExitAnim = openExit;
        closeEnterAnim = closeEnter;
        closeExitAnim = closeExit;
        overridePendingTransition(openEnter, openExit);
    }

    @Override
    public void finish() {
        super.finish();
        if (closeEnterAnim != 0 || closeExitAnim != 0) {
            overridePendingTransition(closeEnterAnim, closeExitAnim);
        }
    }

    public void setImmersionEnabled(boolean enabled) {
        mBonusInfo = enabled;
    }

    /** Lays the window out under a translucent status bar while immersion is on. */
    public void applyImmersion() {
        if (mBonusInfo) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Lays the system bar out again after the page changed; used while immersion is on. */
    public void dismissBonusInfo() {
        applyImmersion();
    }

    public void setupImmersion(boolean enabled, Activity activity) {
        setImmersionEnabled(enabled);
        applyImmersion();
    }
}
