package stat;

import android.text.TextUtils;

import java.util.List;

import app.chapter.AdItem;
import app.ui.util.CommonUtils;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import statparam.AdAreaType;
import statparam.AdPageType;

/**
 * Reports the clicks on each part of an in-reader video ad and the states of its video; a click on
 * the ad itself also opens its deep link.
 */
public class AdStatTracker extends BaseAdStat {

    public AdStatTracker(boolean autoPlay, boolean enabled, AdItem ad, String sourceId,
                         List<String> exposureUrls, List<String> clickUrls) {
        super(autoPlay, enabled, ad, sourceId, exposureUrls, clickUrls);
    }

    public void onAdClick() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.HOT_AREA);
        if (ad != null && !TextUtils.isEmpty(ad.deeplinkCmd)) {
            CommonUtils.openScheme(ad.deeplinkCmd);
        }
    }

    public void onCoverClick() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.VIDEO);
    }

    public void onTitleClick() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.TITLE);
    }

    public void onSignIconClick() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.ICON);
    }

    public void onDetailBtnClick() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.BUTTON);
    }

    public void onDetailButtonClick() {
        onDetailBtnClick();
    }

    public void onDownloadBtnClick() {
        setUrlKey("download");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.BUTTON);
    }

    public void onCoverShow() {
        reportShow(AdPageType.NOVELDETAIL, AdAreaType.VIDEO);
    }

    public void onPlayComplete(NovelBaseVideoPlayer player) {
        send("video_completed", AdPageType.NOVELDETAIL, AdAreaType.VIDEO);
    }

    public void onPlayRemoved(NovelBaseVideoPlayer player) {
        send("video_removed", AdPageType.NOVELDETAIL, AdAreaType.VIDEO);
    }
}
