/*
 * Animation listener for the reader activity. At start it makes what R1 returns visible; at end it
 * only clears that target's animation.
 */
package app.ixletia.listener;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class AnimationEndHideListener implements Animation.AnimationListener {
    public final LiteReaderActivity activity;

    public AnimationEndHideListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LiteReaderActivity.R1(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is not touched here, so the target stays VISIBLE as set at start.
        LiteReaderActivity.R1(activity).clearAnimation();
    }
}
