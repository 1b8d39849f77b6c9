/*
 * Closes the experience guide page on click, but only once guideFinished is set; clicks before
 * that do nothing.
 */
package app.listeners;

import android.view.View;

import app.voice.ui.ClickListenerBase;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideClickListener extends ClickListenerBase {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        if (activity.guideFinished) {
            activity.trackEvent("experience_guide_click");
            // Result code 274 is set before finish, so the calling activity receives it in
            // onActivityResult.
            activity.setResult(274);
            activity.finish();
        }
    }

}
