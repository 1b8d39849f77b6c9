/*
 * When a view's fade animation ends, tells the page controller through onViewAnimationEnd which
 * view finished and whether it was fading to visible.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.xlx.speech.view.PageController;

public class ViewFadeEndListener extends AnimatorListenerAdapter {

    public final PageController owner;
    public final View view;
    /**
     * Fixed at construction, so each fade direction needs its own listener.
     */
    public final boolean visible;

    public ViewFadeEndListener(PageController controller, View view, boolean visible) {
        this.owner = controller;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.onViewAnimationEnd(view, visible);
    }

}
