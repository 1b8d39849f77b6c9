/*
 * Copies each animated float into both the X and Y scale of the pop-up introduction panel, so it
 * grows evenly; the animator must produce floats, as ValueAnimator.ofFloat does.
 */
package voice.mall;

import android.animation.ValueAnimator;

public class ScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoLayout mView;

    public ScaleListener(MallVideoLayout view) {
        this.mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        mView.introduce3Layout.setScaleX(value);
        mView.introduce3Layout.setScaleY(value);
    }
}
