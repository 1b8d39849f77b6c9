/*
 * Tracks a menu's show animation: at start it marks the menu as animating and reveals its content
 * view. At end it sets the Show state, clears the content view's animation and the animating flag,
 * and calls onShowFinished.
 */
package app.reader.menu;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class BMenuAnimationListener implements Animation.AnimationListener {

    public final BMenuView menuView;

    public BMenuAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(menuView, BMenuView.MenuState.Animation);

        // 动画播放期间内容可见
        if (BMenuView.getContentView(menuView) != null) {
            BMenuView.getContentView(menuView).setVisibility(BMenuView.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束后的状态确认
        BMenuView.setState(menuView, BMenuView.MenuState.Show);

        // 清理动画残留
        if (BMenuView.getContentView(menuView) != null) {
            BMenuView.getContentView(menuView).clearAnimation();
        }

        // 释放动画锁
        BMenuView.setAnimating(menuView, false);

        menuView.onShowFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
