// Stands in for the outside voice-ad SDK (com.xlx.speech): the entry page of a multiple-reward ad; it plays a voice
// tip, counts the reward up and leads on to SpeechVoiceMultipleRewardSingleActivity.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.xlx.speech.voicereadsdk.media.audio.AudioHelper;
import com.xlx.speech.voicereadsdk.media.audio.AudioPlayer;

public class SpeechVoiceMultipleRewardSingleEnterActivity extends SpeechVoiceBaseActivity {
    public View titleView;
    public View enterView;
    public TextView enterTipText;
    public View rewardLayout;
    public TextView rewardCountView;
    public ExperienceAdvertPageInfo pageInfo;
    public ExperienceAdvertPageInfo advertPageInfo;
    public boolean waitForAudio;
    public boolean audioFinished;
    public AudioPlayer audioPlayer = new AudioPlayer();
    public AudioHelper audioHelper = new AudioHelper();
    public RewardInfo rewardInfo = new RewardInfo();
    public RewardInfo currentRewardInfo = new RewardInfo();
    public long expandExpiredTime;

    public RewardInfo getCurrentRewardInfo() {
        return currentRewardInfo;
    }

    public static void setAudioFinished(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean finished) {
        activity.audioFinished = finished;
    }

    /** Goes on to the single reward page; skip is true when this page could not load its info. */
    public static void enterNext(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean skip) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.adDetail);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        intent.putExtra("extra_expand_expired_time", activity.expandExpiredTime);
        activity.startActivity(intent);
        activity.finish();
    }

    public static class RewardInfo {
        public float rewardCount;

        public float getRewardCount() {
            return rewardCount;
        }
    }
}
