/*
 * Click handler for the bottom button of a large video ad. It clears the title state and finishes
 * statistics for the button area, then opens the tracker's title scheme or, failing that, its
 * click URL. After that it reports a detail click and a feed click on the novel-detail page. When
 * neither string is set it returns right after the statistics step, so no click is reported.
 */
package adlistener;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import app.ad.player.VelroRaVvManager;
import app.ui.util.CommonUtils;
import adlog.AdArea;
import adlog.AdPage;
import velrora.AdBaseTracker;
import velrora.AdExtraTracker;

public class BottomDetailClickListener implements View.OnClickListener {
    public final AdExtraTracker tracker;

    public BottomDetailClickListener(NovelAdVvBottomViewLarge velroRaVvBottomViewLarge, AdExtraTracker adExtraTracker) {
        this.tracker = adExtraTracker;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        AdBaseTracker adBaseTracker = this.tracker;
        if (adBaseTracker != null) {
            VelroRaVvManager.handleTitleState(false);
            AdArea clickArea = AdArea.BUTTON;
            VelroRaVvManager.finishStatistics(clickArea);
            // adTitle is tried first, so a tracker with both strings set opens adTitle and never
            // uses clickUrl.
            if (!TextUtils.isEmpty(adBaseTracker.adTitle)) {
                CommonUtils.openScheme(adBaseTracker.adTitle);
            } else if (!TextUtils.isEmpty(adBaseTracker.clickUrl)) {
                CommonUtils.openScheme(adBaseTracker.clickUrl);
            } else {
                return;
            }
            if (!TextUtils.isEmpty("addetailurl")) {
                adBaseTracker.reportClick("addetailurl");
            }
            if (clickArea != null) {
                adBaseTracker.reportFeedClick(AdPage.NOVELDETAIL, clickArea);
            }
        }
    }
}
