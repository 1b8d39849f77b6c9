/*
 * Adapts an Animator's listener events to an AnimationCallback, mapping start to onStart and end
 * to onEnd. A null callback makes both calls do nothing.
 */
package app.ui.util;

import android.animation.Animator;

public final class AnimationCallbackAdapter implements Animator.AnimatorListener {
    public final AnimationCallback callback;

    public AnimationCallbackAdapter(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null)
            callback.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null)
            callback.onEnd();
    }

    /**
     * Cancel is ignored here, but ValueAnimator.cancel also delivers onAnimationEnd afterwards, so
     * onEnd still runs.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
