/*
 * Forwards the end of audio playback to the upload-picture activity and ignores the ready event.
 */
package app.listeners;

import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

/** 语音结束监听 */
public class AudioEndListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public AudioEndListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int error) {
        // The error code is dropped, so a failed playback and a normal finish both lead to
        // onAudioPlayEnd.
        activity.onAudioPlayEnd();
    }
}
