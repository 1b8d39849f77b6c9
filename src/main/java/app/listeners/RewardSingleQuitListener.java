/*
 * Quit button on the single reward screen that logs one of two quit events, chosen by whether the
 * ad is an experience ad, then runs the activity's back-press handling.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import event.EventTracker;
import app.voice.ui.ClickListenerBase;

/** 退出 */
public class RewardSingleQuitListener extends ClickListenerBase {
    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public RewardSingleQuitListener(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        boolean isExperience = activity.advertInfo.isExperience();
        // isExperience true logs experience_quit_click, and false logs keepexperience_quit_click.
        EventTracker.track(isExperience ? "experience_quit_click" : "keepexperience_quit_click");
        activity.onBackPressed();
    }
}
