/*
 * Hides what R1 returns around an animation. It sets INVISIBLE at both start and end, then clears
 * the animation.
 */
package app.ixletia.listener;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class AnimationHideListener implements Animation.AnimationListener{
    public final LiteReaderActivity activity;

    public AnimationHideListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LiteReaderActivity.R1(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting INVISIBLE again at the end keeps the target hidden whatever happened to its
        // visibility while the animation ran.
        LiteReaderActivity.R1(activity).setVisibility(View.INVISIBLE);
        LiteReaderActivity.R1(activity).clearAnimation();
    }
}
