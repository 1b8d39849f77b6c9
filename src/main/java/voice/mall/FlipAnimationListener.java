/*
 * Starts the second half of a card flip once the first animation ends. The front view is hidden,
 * and the back view turns in from -90 to 0 degrees over 600 ms, slowing as it goes, with
 * FlipCompleteListener attached.
 */
package voice.mall;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.xlx.speech.voicereadsdk.ui.widget.Rotate3DView;

public class FlipAnimationListener implements Animation.AnimationListener {

    public final Rotate3DView rotateView;
    public final View frontView;
    public final View backView;

    public FlipAnimationListener(Rotate3DView rotateView, View frontView, View backView) {
        this.rotateView = rotateView;
        this.frontView = frontView;
        this.backView = backView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift during
        // the flip.
        frontView.setVisibility(View.INVISIBLE);
        // Turn the back view in from -90 degrees around its center
        float centerX = backView.getMeasuredWidth() / 2.0f;
        float centerY = backView.getMeasuredHeight() / 2.0f;
        Animation flipIn = new Flip3DAnimation(rotateView.getContext(), -90.0f, 0.0f, centerX, centerY, 1.0f, false);
        flipIn.setDuration(600L);
        // Fill after keeps the back view at 0 degrees once the animation ends.
        flipIn.setFillAfter(true);
        flipIn.setInterpolator(new DecelerateInterpolator());
        flipIn.setAnimationListener(new FlipCompleteListener(rotateView, backView));
        backView.startAnimation(flipIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
