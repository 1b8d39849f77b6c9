/*
 * When an animation ends, hides the image by setting its alpha to 0. Only in mode 0 does it also
 * pass the end event on to the reward view's animatorListener, if one is set.
 */
package voice.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.xlx.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class HideAndForwardListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;
    public final ImageView image;
    public final int mode;

    public HideAndForwardListener(XlxVoiceRewardView rewardView, ImageView image, int mode) {
        this.rewardView = rewardView;
        this.image = image;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        image.setAlpha(0f);
        if (mode == 0 && rewardView.animatorListener != null) {
            rewardView.animatorListener.onAnimationEnd(animation);
        }
    }
}
