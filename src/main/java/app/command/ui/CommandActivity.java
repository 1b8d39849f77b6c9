/*
 * Activity base that pushes its content below a spacer of status bar height, sets transparent
 * system bars and recolors the spacer on night-mode change, like CommandBaseActivity, and also
 * implements Listener. It reports no page name and page type 3. When attached to a window it logs
 * where the attach call came from if DEBUG is set, then always notifies WindowHelper.
 */
package app.command.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.novel.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.base.activity.immersion.ImmersionActivity;
import runtime.AppContext;
import common.Listener;
import app.ui.systembar.SystemBarConfig;
import app.ui.systembar.SystemBarTintManager;
import app.ui.util.CommonUtils;
import app.ui.util.ScreenUtils;
import app.ui.window.WindowHelper;

public class CommandActivity extends ImmersionActivity implements Listener {
    /**
     * Read once at class initialization; changing AppContext.appContext later does not change
     * logging.
     */
    public static final boolean DEBUG = AppContext.appContext;
    public View statusBarView;

    public void addStatusBarSpacer() {
        // 内容区下移一个状态栏高度，并在其前面插入同高的占位 View
        View contentView = getContentRootView();
        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                if (params == null) {
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                marginParams = new ViewGroup.MarginLayoutParams(params);
            }
            marginParams.topMargin = ScreenUtils.getStatusBarHeight();
            contentView.setLayoutParams(marginParams);

            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) parent;
                this.statusBarView = new View(this);
                ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.getStatusBarHeight();
                int index = parentView.indexOfChild(contentView);
                parentView.addView(this.statusBarView, index, lp);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (DEBUG) {
            String className = getClass().getSimpleName();
            // Index 0 of the new exception's stack is this method, so index 1 is the frame that
            // called onAttachedToWindow, whose file, line and method are logged.
            final StackTraceElement target = new Exception().getStackTrace()[1];
            StringBuilder builder = new StringBuilder();
            // getSimpleName is empty for anonymous classes, in which case the class prefix and
            // colon are left out.
            if (className.length() > 0) {
                builder.append(className);
                builder.append(": ");
            }
            // Produces text shaped like "SomeActivity: [File.java | 120 | caller()]".
            String strLog = builder.append("[")
                    .append(target.getFileName())
                    .append(" | ")
                    .append(target.getLineNumber())
                    .append(" | ")
                    .append(target.getMethodName()).append("()")
                    .append("]").toString();
            Log.d("CommandActivity", strLog);
        }
        // Runs on every attach, whether or not DEBUG logging happened, and only after the
        // superclass handling.
        WindowHelper.onAttached(this, 2);
    }

    @Override
    public int getPageType() {
        return 3;
    }

    public void initStatusBarStyle() {
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        SystemBarConfig config = new SystemBarConfig();
        config.color = CommonUtils.getColorByResId(android.R.color.transparent);
        config.fitsSystemWindows = false;
        config.translucent = false;
        config.lightIcons = true;
        // The status bar is built with light icons; the navigation bar then gets lightIcons false
        // with the other settings unchanged.
        systemBarTintManager.setStatusBarConfig(config.build());
        config.lightIcons = false;
        systemBarTintManager.setNavigationBarConfig(config.build());
        setSystemBarTintManager(systemBarTintManager);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        // The spacer exists only after addStatusBarSpacer found a ViewGroup parent; before that
        // only the superclass handling runs.
        if (this.statusBarView != null) {
            this.statusBarView.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC9));
        }
    }
}
