/*
 * Makes every direct child of the reward view fully opaque as an animation starts, so children
 * hidden by alpha are visible while it runs.
 */
package voice.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.xlx.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class ShowChildrenListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;

    public ShowChildrenListener(XlxVoiceRewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        for (int i = 0; i < rewardView.getChildCount(); i++) {
            rewardView.getChildAt(i).setAlpha(1f);
        }
    }
}
