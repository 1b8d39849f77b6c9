/*
 * Removes the owner's goods name and description from the layout once an animation ends; GONE
 * frees their space, unlike INVISIBLE.
 */
package voice.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewsListener extends AnimatorListenerAdapter {
    public final MallVideoLayout owner;

    public HideViewsListener(MallVideoLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.goodsName.setVisibility(View.GONE);
        owner.goodsDesc.setVisibility(View.GONE);
    }
}
