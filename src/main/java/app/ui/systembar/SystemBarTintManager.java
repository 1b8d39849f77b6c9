package app.ui.systembar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Applies a status bar and a navigation bar config to an activity's window.
 */
public class SystemBarTintManager {
    public final Activity activity;
    public SystemBarConfig statusBarConfig;
    public SystemBarConfig navigationBarConfig;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarConfig(SystemBarConfig config) {
        this.statusBarConfig = config;
    }

    public void setNavigationBarConfig(SystemBarConfig config) {
        this.navigationBarConfig = config;
    }

    public void apply() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (statusBarConfig != null) {
            if (statusBarConfig.translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusBarConfig.color);
            }
            // Light icons are the default; dark icons need the light-status-bar flag.
            flags = statusBarConfig.lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(statusBarConfig.fitsSystemWindows);
            }
        }
        if (navigationBarConfig != null) {
            window.setNavigationBarColor(navigationBarConfig.color);
            flags = navigationBarConfig.lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
