/*
 * Animator update listener that applies each animated value to the held TextView as its text
 * color. The value must be an Integer color, and a null view makes updates do nothing.
 */
package app.ui.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public TextColorListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (textView != null)
            textView.setTextColor(value);
    }
}
