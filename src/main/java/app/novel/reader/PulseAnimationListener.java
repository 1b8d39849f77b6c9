package app.novel.reader;

import android.view.animation.Animation;

/**
 * Listener of the first icon's fade-out pulse: the bar counts as animating while it runs.
 */
public class PulseAnimationListener implements Animation.AnimationListener {
    public final BottomBarView bar;

    public PulseAnimationListener(BottomBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bar.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
