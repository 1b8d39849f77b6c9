/*
 * Shifts the activity's content root down by the status bar height and puts a spacer view of the
 * same height in front of it. It also sets up transparent system bars and recolors that spacer
 * when night mode changes. addStatusBarSpacer is what creates statusBarView, so onNightModeChanged
 * only tints it after that method has found a ViewGroup parent.
 */
package app.command.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.novel.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.base.activity.immersion.ImmersionActivity;

import app.ui.systembar.SystemBarConfig;
import app.ui.systembar.SystemBarTintManager;

import app.ui.util.CommonUtils;
import app.ui.util.ScreenUtils;

public abstract class CommandBaseActivity extends ImmersionActivity {
    /**
     * Stays null until addStatusBarSpacer inserts the spacer; each call creates a new view and
     * overwrites this reference.
     */
    public View statusBarView;

    public void addStatusBarSpacer() {
        // 内容区下移一个状态栏高度，并在其前面插入同高的占位 View
        View contentView = getContentRootView();
        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            // Existing margin params are edited in place; otherwise they are wrapped in new
            // MarginLayoutParams, starting from MATCH_PARENT width and WRAP_CONTENT height when
            // the view had none.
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
                // Any LayoutParams subtype works here because only width and height are set before
                // addView.
                ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.getStatusBarHeight();
                // Adding at the content's own index puts the spacer directly before it and moves
                // the content one position later.
                int index = parentView.indexOfChild(contentView);
                parentView.addView(this.statusBarView, index, lp);
            }
        }
    }

    public void initStatusBarStyle() {
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        SystemBarConfig config = new SystemBarConfig();
        config.color = CommonUtils.getColorByResId(android.R.color.transparent);
        config.fitsSystemWindows = false;
        config.translucent = false;
        // The status bar is configured with lightIcons true and the navigation bar with false;
        // both share the transparent, non-translucent settings above.
        config.lightIcons = true;
        systemBarTintManager.setStatusBarConfig(config.build());
        config.lightIcons = false;
        systemBarTintManager.setNavigationBarConfig(config.build());
        setSystemBarTintManager(systemBarTintManager);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        if (this.statusBarView != null) {
            this.statusBarView.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC9));
        }
    }
}
