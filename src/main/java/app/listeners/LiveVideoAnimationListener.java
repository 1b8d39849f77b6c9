/*
 * When the gift icon's view animation ends, hides the icon and bounces the cart button vertically.
 * The bounce is two animators played one after the other. The first shrinks scaleY from 1 to 0.6
 * over 400 ms. The second swings it from 0.6 to 1.2 and back to 1 over 800 ms, and its end is
 * handled by a PathAnimatorListener holding the same accessory.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoAnimationListener implements Animation.AnimationListener {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public LiveVideoAnimationListener(SpeechVoiceLiveVideoH5Activity speechVoiceLiveVideoH5Activity, LiveVideoAccessory liveVideoAccessory) {
        this.activity = speechVoiceLiveVideoH5Activity;
        this.accessory = liveVideoAccessory;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so nothing shifts.
        activity.giftIconView.setVisibility(View.INVISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.cartButton, "scaleY", 1f, 0.6f);
        animator.setDuration(400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.cartButton, "scaleY", 0.6f, 1.2f, 1f);
        // The listener is attached to the second animator only, so it fires after the whole
        // bounce, about 1200 ms in.
        animator2.addListener(new PathAnimatorListener(activity, accessory));
        animator2.setDuration(800);
        // 执行多个动画
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animator, animator2);
        set.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
