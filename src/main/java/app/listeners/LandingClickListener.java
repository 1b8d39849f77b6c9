/*
 * On click, reports the click and then jumps to the landing page of the multiple-reward landing
 * activity.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class LandingClickListener implements View.OnClickListener {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public LandingClickListener(SpeechVoiceMultipleRewardLandingActivity speechVoiceMultipleRewardLandingActivity) {
        activity = speechVoiceMultipleRewardLandingActivity;
    }

    @Override
    public void onClick(View v) {
        // Reporting comes first, so the click is recorded before the page changes.
        activity.reportClick();
        activity.jumpLanding();
    }

}
