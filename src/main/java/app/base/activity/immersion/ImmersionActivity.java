package app.base.activity.immersion;

import android.view.View;
import android.view.ViewGroup;

import app.ui.systembar.SystemBarTintManager;
import novel.base.ui.activity.BaseActivity;

/**
 * Base of the activities that draw under the system bars: holds the tint manager that colours the
 * bars, applies it again when the night mode changes, and lets a page recolour the status bar.
 */
public class ImmersionActivity extends BaseActivity {
    public SystemBarTintManager systemBarTintManager;
    public boolean systemBarEnabled = true;

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public int getPageType() {
        return 0;
    }

    /** The view set with setContentView, or null before there is one. */
    public View getContentRootView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    public void setSystemBarTintManager(SystemBarTintManager manager) {
        this.systemBarTintManager = manager;
        refreshSystemBar();
    }

    public void setSystemBarEnabled(boolean enabled) {
        this.systemBarEnabled = enabled;
    }

    public void refreshSystemBar() {
        if (systemBarEnabled && systemBarTintManager != null) {
            systemBarTintManager.apply();
        }
    }

    public void setStatusBarColor(int color) {
        if (systemBarEnabled && getWindow() != null) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void onNightModeChanged(boolean nightMode) {
        refreshSystemBar();
    }
}
