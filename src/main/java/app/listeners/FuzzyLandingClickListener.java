/*
 * Passes a click on the fuzzy landing popup to DownloadTracker.handleLandingClick, together with
 * the page's ad detail, landing info and download helper.
 */
package app.listeners;

import android.view.View;

import app.voice.ui.ClickListenerBase;
import app.voice.ui.DownloadTracker;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingClickListener extends ClickListenerBase {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingClickListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        // All three fields are read at click time, so they must be set on the activity before the
        // user can click.
        DownloadTracker.handleLandingClick(activity, activity.adDetail, activity.landingInfo, activity.downloadHelper);
    }

}
