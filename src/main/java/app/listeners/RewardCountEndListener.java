package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * When the reward has counted up, the current reward becomes the new one and the title and enter
 * button fade in.
 */
public class RewardCountEndListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public RewardCountEndListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.currentRewardInfo = activity.rewardInfo;
        new EnterFadeInListener(activity).onAnimationEnd(animation);
    }
}
