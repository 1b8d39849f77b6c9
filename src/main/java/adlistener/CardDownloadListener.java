/*
 * Detail-click callback for the download button in the large card ad view. It reports the same two
 * events as the bottom view's download listener, a click under "addetailurl" and a button-area
 * feed click on the novel-detail page, through the card's tracker used as a base tracker; a null
 * tracker skips both.
 */
package adlistener;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import adlog.AdArea;
import adlog.AdPage;
import velrora.AdBaseTracker;
import velrora.AdNovelDetailTracker;

public class CardDownloadListener implements NovelAdVvBottomDownloadBtnView.OnDetailClickListener {
    public final AdNovelDetailTracker tracker;

    public CardDownloadListener(NovelAdVvCardViewLarge velroRaVvCardViewLarge, AdNovelDetailTracker adNovelDetailTracker) {
        this.tracker = adNovelDetailTracker;
    }

    @Override // com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView.OnDetailClickListener
    public void onDetailClick() {
        AdBaseTracker adBaseTracker = this.tracker;
        if (adBaseTracker != null) {
            adBaseTracker.reportClick("addetailurl");
            adBaseTracker.reportFeedClick(AdPage.NOVELDETAIL, AdArea.BUTTON);
        }
    }
}
