/*
 * After a global layout pass, sets the player root view's top margin to 0 in full screen or to the
 * status bar height otherwise, so in the second case the content starts below the status bar.
 */
package novel.ui.handlers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import app.ui.util.ScreenUtils;

public class VoicePlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerLayoutListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so this adjustment runs only once even though
        // setLayoutParams triggers another layout pass.
        NovelVoicePlayerActivity.getPlayerRootView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) NovelVoicePlayerActivity.getPlayerRootView(activity).getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Full screen has no status bar gap to leave, so the margin is 0 there.
        layoutParams.topMargin = activity.isFullScreen ? 0 : statusBarHeight;
        NovelVoicePlayerActivity.getPlayerRootView(activity).setLayoutParams(layoutParams);
    }
}
