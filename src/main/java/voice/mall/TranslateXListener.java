/*
 * Applies each animated float as the same horizontal offset to the promotion and introduction
 * layouts, so both panels slide together; the animator must produce floats, as
 * ValueAnimator.ofFloat does.
 */
package voice.mall;

import android.animation.ValueAnimator;

public class TranslateXListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoLayout mView;

    public TranslateXListener(MallVideoLayout view) {
        this.mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        mView.promotionLayout.setTranslationX(value);
        mView.introduceLayout.setTranslationX(value);
    }
}
