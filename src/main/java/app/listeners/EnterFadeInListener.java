/*
 * After the preceding animation ends, fades the enter activity's title and enter views to full
 * opacity, both over 300 ms.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * <p>Description: 动画结束后淡入显示视图
 */
public class EnterFadeInListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public EnterFadeInListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both fades start in the same callback, so the two views appear together; they only
        // visibly fade if their alpha is below 1 beforehand.
        activity.titleView.animate().alpha(1).setDuration(300).start();
        activity.enterView.animate().alpha(1).setDuration(300).start();
    }
}
