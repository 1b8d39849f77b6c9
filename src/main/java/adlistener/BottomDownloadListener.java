/*
 * Detail-click callback for the download button in the large bottom ad view. With a tracker
 * present it reports a click under the "addetailurl" key and a button-area feed click on the
 * novel-detail page. It opens no scheme, and a null tracker makes it do nothing.
 */
package adlistener;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;

import adlog.AdArea;
import adlog.AdPage;
import velrora.AdBaseTracker;
import velrora.AdExtraTracker;

public class BottomDownloadListener implements NovelAdVvBottomDownloadBtnView.OnDetailClickListener {
    public final AdExtraTracker tracker;

    public BottomDownloadListener(NovelAdVvBottomViewLarge velroRaVvBottomViewLarge, AdExtraTracker adExtraTracker) {
        this.tracker = adExtraTracker;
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
