/*
 * Forwards the end of an animation to its page, passing along the view and visibility flag fixed
 * at construction, so the page learns which view finished animating and which state it reached.
 */
package voice.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.xlx.speech.page.BasePage;

public class AnimEndListener extends AnimatorListenerAdapter {
    public final BasePage page;
    public final View view;
    public final boolean visible;

    public AnimEndListener(BasePage page, View view, boolean visible) {
        super();
        this.page = page;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        page.onViewAnimationEnd(this.view, this.visible);
    }
}
