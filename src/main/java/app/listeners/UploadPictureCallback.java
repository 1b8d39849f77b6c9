/*
 * Upload callback for the picture upload page; it keeps a reference to the page and overrides none
 * of the callback's methods.
 */
package app.listeners;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import upload.PictureUploader;

/**
 * 图片上传回调，仅持有上传页面
 */
public class UploadPictureCallback implements PictureUploader.Callback {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureCallback(SpeechVoiceUploadPictureActivity speechVoiceUploadPictureActivity) {
        this.activity = speechVoiceUploadPictureActivity;
    }

}
