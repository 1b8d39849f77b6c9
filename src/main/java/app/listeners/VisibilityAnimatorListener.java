/*
 * Makes the strategy view visible as soon as the animation starts, so the view is on screen for
 * the whole run of the animation rather than appearing after it ends.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;

/** 动画开始时显示视图 */
public class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final InteractiveStrategyVideoActivity activity;

    public VisibilityAnimatorListener(InteractiveStrategyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.strategyView.setVisibility(View.VISIBLE);
    }
}
