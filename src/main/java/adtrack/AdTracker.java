package adtrack;

import java.util.HashMap;
import java.util.List;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import adlog.AdArea;
import adlog.AdLogUtils;
import adlog.AdPage;
import app.chapter.AdItem;
import novel.util.ClickThrottle;
import stat.AdStatTracker;
import statparam.AdAreaType;
import statparam.AdPageType;

/**
 * Statistics of the detail page's horizontal video ad: the clicks of AdStatTracker plus the
 * exposure time (reported once by DetailAdController) and the video's start and end.
 */
public class AdTracker extends AdStatTracker {
    public boolean reported;
    public long startTimeMs;
    public final String adId;

    public AdTracker(boolean autoPlay, boolean enabled, AdItem ad, String sourceId,
                     List<String> exposureUrls, List<String> clickUrls) {
        super(autoPlay, enabled, ad, sourceId, exposureUrls, clickUrls);
        this.adId = sourceId;
    }

    /** The cover became active: the exposure time starts and the show is reported. */
    public void onCoverActivated() {
        startTimeMs = System.currentTimeMillis();
        onCoverShow();
    }

    public void trackPlayStart(NovelBaseVideoPlayer player) {
        send("video_start", AdPageType.NOVELDETAIL, AdAreaType.VIDEO);
    }

    public void trackPlayEnd(NovelBaseVideoPlayer player) {
        onPlayComplete(player);
    }

    public void onSignFirstOption() {
        onSignIconClick();
    }

    public void onSignSecondOption() {
        setUrlKey("addetailurl");
        reportClick(AdPageType.NOVELDETAIL, AdAreaType.TITLE);
    }

    public void markClickType(String clickType) {
        setUrlKey(clickType);
    }

    public void reportClick(AdPage page, AdArea area) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ext.put("url_key", urlKey == null ? "" : urlKey);
        ext.put("auto_play", autoPlay ? "1" : "0");
        ClickThrottle.onEvent("1022", "click", page == null ? "" : page.value, "afd", "novel", sourceId, ext);
        AdLogUtils.sendUrls(clickUrls);
    }

    public void onDownloadAction() {
        onDownloadBtnClick();
    }
}
