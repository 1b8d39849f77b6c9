/*
 * Forwards clicks on the activity's download control to DownloadTracker.handleClick, passing the
 * activity's y, e and d fields, two fixed flags and the event key broadcast_download_click.
 */
package app.voice;

import android.view.View;

import com.xlx.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

import app.voice.ui.ClickListenerBase;
import app.voice.ui.DownloadTracker;

public class DownloadClickListener extends ClickListenerBase {
    public final SpeechVoiceSoundFullActivity activity;

    public DownloadClickListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v2) {
        // The fields are read at click time, so changes made to them after construction are seen.
        DownloadTracker.handleClick(activity, activity.y, activity.e, activity.d, true, false, "broadcast_download_click");
    }
}
