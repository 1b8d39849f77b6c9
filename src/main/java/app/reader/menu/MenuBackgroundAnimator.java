/*
 * Fades a menu's background from transparent toward the a6000000 color resource as a value
 * animation runs.
 */
package app.reader.menu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;

public class MenuBackgroundAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BMenuView menuView;

    public MenuBackgroundAnimator(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int endColor = menuView.getResources()
                .getColor(R.color.a6000000);

        // ArgbEvaluator blends each channel by the animated fraction from 0 (all channels zero) to
        // endColor, so fraction 0 gives transparent, 1 gives endColor and 0.5 lands halfway on
        // each channel.
        int animatedColor =
                (Integer) new ArgbEvaluator().evaluate(
                        animator.getAnimatedFraction(),
                        0,
                        endColor
                );

        menuView.setBackgroundColor(animatedColor);
    }
}
