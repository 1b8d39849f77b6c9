// Stands in for the outside voice-ad SDK (com.xlx.speech): the task page where the user uploads a screenshot, guided by voice.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.xlx.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.xlx.speech.voicereadsdk.media.audio.AudioPlayer;

public class SpeechVoiceUploadPictureActivity extends SpeechVoiceBaseActivity {
    public TextView guideTextView;
    public View stepOneLayout;
    public View stepTwoLayout;
    public View stepTwoImage;
    public TaskInfo taskInfo = new TaskInfo();
    public AudioPlayer audioPlayer = new AudioPlayer();
    public boolean audioEnded;

    public void onAudioPlayEnd() {
        audioEnded = true;
        audioPlayer.setAudioListener(null);
    }

    public static class TaskInfo {
        public ScreenshotMantleGuide screenshotMantleGuide;

        public ScreenshotMantleGuide getScreenshotMantleGuide() {
            return screenshotMantleGuide;
        }
    }
}
