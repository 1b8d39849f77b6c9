/*
 * Quit button on the multiple-reward landing screen that records an experience quit event and then
 * runs the activity's back-press handling, so quitting behaves like pressing back.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

import event.EventTracker;
import app.voice.ui.ClickListenerBase;

/** 退出按钮 */
public class QuitClickListener extends ClickListenerBase {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public QuitClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        EventTracker.track("experience_quit_click");
        activity.onBackPressed();
    }
}
