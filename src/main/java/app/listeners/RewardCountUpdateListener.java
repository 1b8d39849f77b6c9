package app.listeners;

import android.animation.ValueAnimator;

import java.math.BigDecimal;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import util.NumberUtil;

/** 奖励数值动画：显示当前动画值 */
public class RewardCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;
    public final boolean integerOutput;

    public RewardCountUpdateListener(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean integerOutput) {
        this.activity = activity;
        this.integerOutput = integerOutput;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        activity.rewardCountView.setText(integerOutput
                ? String.valueOf(value.intValue())
                : NumberUtil.format(Float.valueOf(value.floatValue())));
    }
}
