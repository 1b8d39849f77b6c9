/*
 * Handles a click on the app permission page by starting the download of the page's ad and then
 * closing the page.
 */
package app.listeners;

import android.view.View;

import app.voice.ui.ClickListenerBase;

import com.xlx.speech.download.AppDownloadHelper;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class AppPermissionClickListener extends ClickListenerBase {

    public final SpeechVoiceAppPermissionActivity activity;

    public AppPermissionClickListener(SpeechVoiceAppPermissionActivity speechVoiceAppPermissionActivity) {
        this.activity = speechVoiceAppPermissionActivity;
    }

    @Override
    public void handleClick(View v) {
        SingleAdDetailResult adInfo = activity.adDetail;
        // The helper is obtained for this ad's id, log id and package name, and the download is
        // started with the same ad detail.
        AppDownloadHelper.obtain(activity, adInfo.adId, adInfo.logId, adInfo.packageName).startDownload(activity.adDetail, false);
        // The page is closed only after the download call has returned.
        activity.finish();
    }

}
