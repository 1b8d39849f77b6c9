// Stands in for the outside voice-ad SDK (com.xlx.speech): the repeating hint animations of its pages.
package com.xlx.speech.voicereadsdk.component.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationCreator {
    public interface AnimationDisposable {
        void dispose();
    }

    /** Moves the gesture (a hand) from where it is onto the target's centre, shifted down by offset, again and again. */
    public static AnimationDisposable createGestureAnimation(final View gesture, View target, int offset) {
        int[] from = new int[2];
        int[] to = new int[2];
        gesture.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        float dx = to[0] + target.getWidth() / 2f - from[0];
        float dy = to[1] + target.getHeight() / 2f + offset - from[1];
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(gesture,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, dx),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, dy));
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return new AnimationDisposable() {
            @Override
            public void dispose() {
                animator.cancel();
                gesture.setTranslationX(0f);
                gesture.setTranslationY(0f);
            }
        };
    }

    /** Turns the view round once every duration milliseconds. */
    public static AnimationDisposable createRotationAnimation(final View view, long duration) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return new AnimationDisposable() {
            @Override
            public void dispose() {
                animator.cancel();
                view.setRotation(0f);
            }
        };
    }
}
