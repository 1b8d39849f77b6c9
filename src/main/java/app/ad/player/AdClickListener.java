/*
 * Handles a tap on the video ad cover. When the shared tracker exists and holds a non-empty ad
 * URL, it opens that URL as a scheme, reports the click to the tracker and sends a click stat for
 * the video area.
 */
package app.ad.player;

import android.text.TextUtils;
import android.view.View;

import adlog.AdArea;
import adlog.AdPage;
import app.novel.offline.VelroRaUtils;
import app.ui.util.CommonUtils;
import velrora.AdBaseTracker;

public class AdClickListener implements View.OnClickListener {

    /**
     * The manager argument is ignored; the click reads only the manager's static tracker.
     */
    public AdClickListener(VelroRaVvManager manager) {
    }

    @Override
    public void onClick(View v) {
        AdBaseTracker baseTracker = VelroRaVvManager.tracker;
        if (baseTracker != null && !TextUtils.isEmpty(baseTracker.adUrl)) {
            CommonUtils.openScheme(baseTracker.adUrl);
            baseTracker.reportClick("adurl");
            VelroRaUtils.sendClickStat(AdPage.NOVELDETAIL, AdArea.VIDEO, baseTracker.pageTag, false, null);
        }
    }
}
