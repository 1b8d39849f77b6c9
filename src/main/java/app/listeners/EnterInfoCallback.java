/*
 * Takes the enter-page info loaded from the server, stores it on the activity, shows its tip and
 * plays its voice prompt. If loading fails, the flow moves straight on.
 */
package app.listeners;

import com.xlx.speech.net.ApiException;
import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import callback.SuccessCallback;

/**
 * <p>Description: 初始化进入回调
 */
public class EnterInfoCallback extends SuccessCallback {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public EnterInfoCallback(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ExperienceAdvertPageInfo pageInfo = (ExperienceAdvertPageInfo) data;
        activity.pageInfo = pageInfo;
        activity.enterTipText.setText(pageInfo.getEnterTip());
        // When the activity waits for audio, the listener is attached before play is called, so
        // the end of this prompt is observed.
        if (activity.waitForAudio) {
            activity.audioPlayer.setAudioListener(new RewardAudioListener(this));
        }
        // 播放语音
        activity.audioPlayer.play(pageInfo.getVoiceUrlNoReadingReward());
    }

    @Override
    public void onError(ApiException exception) {
        super.onError(exception);
        // On error no page info is stored, and the activity proceeds through enterNext instead of
        // playing a prompt.
        SpeechVoiceMultipleRewardSingleEnterActivity.enterNext(activity, true);
    }
}
