package voice.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the product card has grown in, it stands in for the goods name and description, which
 * come back when the card is closed.
 */
public class EvaMaterialCallback extends AnimatorListenerAdapter {
    public final MallVideoLayout mView;

    public EvaMaterialCallback(MallVideoLayout view) {
        this.mView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mView.introduce3Layout.setScaleX(1f);
        mView.introduce3Layout.setScaleY(1f);
        mView.goodsName.setVisibility(View.GONE);
        mView.goodsDesc.setVisibility(View.GONE);
    }
}
