/*
 * When the first step's audio ends, shows step two's text, layout and image and hides step one. It
 * then plays step two's audio from the screenshot guide and hands the player over to
 * AudioEndListener.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

/**
 * 第一步语音播完后切换到第二步引导
 */
public class UploadPictureAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int level) {
        activity.guideTextView.setVisibility(View.VISIBLE);
        activity.stepTwoLayout.setVisibility(View.VISIBLE);
        activity.stepTwoImage.setVisibility(View.VISIBLE);
        // INVISIBLE keeps step one's space, so the layout does not shift when step two appears.
        activity.stepOneLayout.setVisibility(View.INVISIBLE);

        ScreenshotMantleGuide mantleGuideInfo = activity.taskInfo.getScreenshotMantleGuide();
        // Without a guide, the views still switch, but the text stays as it was and no audio
        // plays.
        if (mantleGuideInfo != null) {
            activity.guideTextView.setText(mantleGuideInfo.getStepTwoText());
            activity.audioPlayer.play(mantleGuideInfo.getStepTwoAudio());
        }
        // From here on, the end of playback is reported to AudioEndListener instead of this
        // listener.
        activity.audioPlayer.setAudioListener(new AudioEndListener(activity));
    }
}
