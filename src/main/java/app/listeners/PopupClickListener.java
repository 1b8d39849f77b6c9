/*
 * Passes a tap on the popup landing screen to DownloadTracker with the activity's ad detail,
 * over-page result and download info, as they stand at tap time.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

import app.voice.ui.ClickListenerBase;
import app.voice.ui.DownloadTracker;

/** 点击事件回调 */
public class PopupClickListener extends ClickListenerBase {

    public final SpeechVoicePopupWhiteLandingActivity activity;

    public PopupClickListener(SpeechVoicePopupWhiteLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View clickView) {
        DownloadTracker.onDownloadClick(
                activity,
                activity.adDetail,
                activity.overPageResult,
                activity.downloadInfo
        );
    }
}
