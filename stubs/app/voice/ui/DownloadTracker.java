// Stands in for the outside voice-ad SDK (com.xlx.speech): the download button of its landing pages.
package app.voice.ui;

import android.app.Activity;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import event.EventTracker;

public class DownloadTracker {
    public static void handleLandingClick(Activity activity, SingleAdDetailResult adDetail, OverPageResult landingInfo, DownloadHelper helper) {
        EventTracker.track("landing_download_click");
        helper.startDownload(adDetail, false);
    }

    /**
     * A download button was clicked: the click is tracked under eventName and the app's download
     * starts unless it is done or the app is installed; silent starts it without notification.
     */
    public static void handleClick(android.content.Context context, DownloadHelper helper, OverPageResult overPageResult,
                                   SingleAdDetailResult adDetail, boolean silent, boolean fromLanding, String eventName) {
        EventTracker.track(eventName);
        if (helper == null || helper.isCompleted() || helper.isInstalled()) {
            return;
        }
        helper.startDownload(adDetail, silent);
    }

    public static void onDownloadClick(Activity activity, SingleAdDetailResult adDetail, OverPageResult overPageResult, DownloadHelper helper) {
        EventTracker.track("landing_download_click");
        helper.startDownload(adDetail, false);
    }
}
