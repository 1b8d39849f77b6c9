/*
 * Applies each animated value of a ValueAnimator to the held view as its background color, e.g.
 * during a color transition.
 */
package app.ui.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

public final class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public BackgroundColorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value must be an Integer, as produced by ofArgb or an ArgbEvaluator, or the cast
        // fails.
        int value = (int) animation.getAnimatedValue();
        if (view != null) {
            // A RelativeCardView takes the color through setCardBackgroundColor; any other view
            // takes it through setBackgroundColor.
            if (view instanceof RelativeCardView)
                ((RelativeCardView) view).setCardBackgroundColor(value);
            else
                view.setBackgroundColor(value);
        }
    }
}
