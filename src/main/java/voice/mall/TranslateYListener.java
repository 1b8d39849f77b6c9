/*
 * Sets the same vertical offset on both panels every frame so they stay aligned; MallVideoLayout
 * drives it from -300 to 0, dropping the panels into place from above.
 */
package voice.mall;

import android.animation.ValueAnimator;

/**
 * 促销和介绍布局的纵向平移动画
 */
public class TranslateYListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoLayout mView;

    public TranslateYListener(MallVideoLayout view) {
        this.mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        mView.promotionLayout.setTranslationY(value);
        mView.introduceLayout.setTranslationY(value);
    }
}
