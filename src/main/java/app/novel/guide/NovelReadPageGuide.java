/*
 * Handles a read-page prompt: both choices send a no-ad statistic, by for buy and closeby for
 * close, and finish the guide activity. Buy then also shows the ad-free tip.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import platform.core.tips.ui.AdFreeTipUi;
import app.novel.offline.VelroRaUtils;

public class NovelReadPageGuide {

    public final NovelFloatGuideActivity activity;

    public NovelReadPageGuide(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void onBuyClicked() {
        VelroRaUtils.sendNoAdStat("click", "readpage", "by");
        activity.finish();
        AdFreeTipUi.showTip();
    }

    public void onCloseClicked() {
        VelroRaUtils.sendNoAdStat("click", "readpage", "closeby");
        activity.finish();
    }
}
