package app.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Holds a view and the animation to play on it.
 *
 * @see #replay()
 * @see #detach()
 */
public class AnimatedViewHolder {
    public View        view;
    public Animation   animation;

    public AnimatedViewHolder(final Context context, final ViewGroup parent) {
    }

    /**
     * Replays the animation on the held view.
     */
    public synchronized void replay() {
        // Guarded by playAnimation, so a replay does nothing once the animation has started.
        playAnimation();
    }

    /**
     * Detaches the view by dropping the reference to it.
     */
    public synchronized void detach() {
        // After detach, replay and playAnimation do nothing until a new view is assigned.
        view = null;
    }

    /**
     * Plays the animation on the held view only if it hasn't started yet.
     */
    public synchronized void playAnimation() {
        // Needs both a view and an animation; hasStarted stops one animation object being
        // restarted.
        if (view != null && animation != null && !animation.hasStarted()) {
            view.startAnimation(animation);
        }
    }
}
