/*
 * Handles the confirm action of an ad dialog. It dismisses the dialog and logs a show stat when an
 * ad source is present, then asks the shared repository for an ad. The rewarded flag chooses
 * between the chapter-end reward load and the plain ad load. Both paths report success or failure
 * to the controller's video callback.
 */
package novel.ad;

import android.app.Dialog;
import android.view.View;

import app.chapter.VideoReward;

import app.novel.ad.VelroRaEncourageController;

import novel.util.ClickThrottle;
import net.TaskCallback;
import reward.RewardAd2;
import novel.shelf.NovelStatUtils;

public final class AdDialogHandler {
    public final VideoReward adSource;
    public final boolean rewarded;

    public AdDialogHandler(VideoReward adSource, boolean rewarded) {
        this.adSource = adSource;
        this.rewarded = rewarded;
    }

    public void onDialogConfirm(Object obj2, Object obj1) {
        Dialog dialog = (Dialog) obj2;
        View view = (View) obj1;
        dialog.dismiss();
        if (adSource != null) {
            String throttleKey = ClickThrottle.getThrottleKey(true);
            NovelStatUtils.sendAdStat(throttleKey, "show", "afd", "1086", "addetailurl", null, "encourage");
        }
        VelroRaEncourageController object = new VelroRaEncourageController();
        TaskCallback<RewardAd2> callback = object.videoCallback;
        // With no callback there is nobody to deliver the ad to, so no request is sent.
        if (callback == null) {
            return;
        }
        if (rewarded) {
            VelroRaRepository.instance.loadChapterEndReward(new AdForwardCallback(this, callback), new AdFailForwarder(this, callback));
        } else {
            VelroRaRepository.instance.loadAd(new AdBannerCallback(this, callback), new AdErrorForwarder(this, callback));
        }
    }
}
