/*
 * Holds the two text views of a cross-fade in fixed states: when the animation starts the outgoing
 * view is fully visible and the incoming one hidden, and when it ends the reverse holds.
 */
package app.novel.reader;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

/**
 * 切换动画，普通文字和滚动文字之间的淡入淡出
 */
public class CrossFadeListener implements Animator.AnimatorListener {
    /**
     * The view fading out; secondView is the one fading in.
     */
    public final TextView firstView;
    public final TextView secondView;

    public CrossFadeListener(BottomBarView bar, TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        View first = firstView;
        if (first != null && secondView != null) {
            first.setAlpha(1f);
            secondView.setAlpha(0f);
        }

    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled fade still ends on the
     * incoming view.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        View first = firstView;
        if (first != null && secondView != null) {
            first.setAlpha(0f);
            secondView.setAlpha(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
