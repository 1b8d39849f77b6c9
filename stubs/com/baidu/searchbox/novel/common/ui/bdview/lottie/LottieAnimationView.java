// Stand-in for the maker's repackaged Lottie view (served only as an AAR).
package com.baidu.searchbox.novel.common.ui.bdview.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that runs an animation asset; it keeps the settings and drives a progress animator. */
public class LottieAnimationView extends ImageView {
    public String animationName;
    public String imageAssetsFolder;
    public int repeatCount;
    public float speed = 1f;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
        animator.setRepeatCount(count);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        animator.setDuration(speed > 0f ? (long) (1000 / speed) : 1000L);
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    /** Adds an animator listener. */
    public void b(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    /** Plays the animation. */
    public void m() {
        animator.start();
    }

    /** Plays the animation from its current progress. */
    public void startAnimation() {
        animator.start();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(progress);
    }
}
