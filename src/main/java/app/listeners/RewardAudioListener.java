/*
 * Audio listener for the single-entry reward page. When the voice ends, it marks the audio
 * finished if the level is nonzero and detaches itself from the player. It then asks the audio
 * helper to run the reward count animation after the player. The animation shows the reward layout
 * and counts from the current reward to the target over 800 ms, passing an isInteger flag to the
 * update listener and finishing through the end listener.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import util.NumberUtil;
import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * 语音播放结束后展示奖励数值动画
 */
public class RewardAudioListener implements IAudioListener {

    public final EnterInfoCallback owner;

    public RewardAudioListener(EnterInfoCallback enterInfoCallback) {
        owner = enterInfoCallback;
    }

    @Override
    public void playEnd(int level) {
        if (level != 0) {
            SpeechVoiceMultipleRewardSingleEnterActivity.setAudioFinished(owner.activity, true);
        }
        // Detaching here keeps this listener from being called for audio played later.
        owner.activity.audioPlayer.setAudioListener(null);
        SpeechVoiceMultipleRewardSingleEnterActivity activity = owner.activity;
        activity.audioHelper.playAfter(activity.audioPlayer, 0l,
                () -> startRewardCountAnimation(activity)
        );
    }

    @Override
    public void playReady() {

    }

    public static void startRewardCountAnimation(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        // 动画可见
        activity.rewardLayout.setVisibility(View.VISIBLE);
        // Example: a target of 3.0 counts as an integer and 2.5 does not; the flag goes to the
        // update listener.
        float end = activity.rewardInfo.getRewardCount();
        boolean isInteger = NumberUtil.isInteger(end);
        // 创建数值动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(activity.getCurrentRewardInfo().getRewardCount(), end);
        // 设置动画时长
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new RewardCountUpdateListener(activity, isInteger));
        valueAnimator.addListener(new RewardCountEndListener(activity));
        // 开始执行动画
        valueAnimator.start();
    }

}
