/*
 * Keeps the bottom bar's state in step with its icon bounce. On start it starts the scrolling
 * text, cross-fades to it and raises the animating flag. On end it clears the flag and makes the
 * second icon fully opaque again.
 */
package app.novel.reader;

import android.animation.Animator;

// 底部图标弹跳动画的监听
public class BottomBarAnimatorListener implements Animator.AnimatorListener {
    public final BottomBarView bar;

    public BottomBarAnimatorListener(BottomBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 动画开始时，启动滚动文字并切换到滚动文字
        if (bar.loomingText != null) {
            bar.loomingText.startLooming();
        }
        BottomBarView.crossFade(bar, true);
        bar.animating = true;

    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the flag is cleared either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束，恢复第二个图标的透明度
        bar.animating = false;
        if (bar.iconSecond != null) {
            bar.iconSecond.setAlpha(1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
