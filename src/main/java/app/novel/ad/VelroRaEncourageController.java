/*
 * Starts loading an encourage video ad when the encourage text view is clicked, using the
 * chapter-end reward request when isSecondVideo is set and loadAd otherwise. Every constructor
 * installs an EncourageVideoLoader bound to this controller as videoCallback, and the request
 * callbacks forward to it, so its launch and retry handling, which reads adInfo and isSecondVideo,
 * runs for each click.
 */
package app.novel.ad;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

import novel.ad.VelroRaRepository;

import novel.util.ClickThrottle;

import app.chapter.VideoReward;

import net.TaskCallback;

import app.novel.reader.NovelStorage;

import reward.RewardAd2;

import novel.shelf.NovelStatUtils;

public class VelroRaEncourageController implements NovelAdInnerJiliTextView.OnEncourageClickListener {
    /**
     * Shared with EncourageVideoLoader, which keeps the retry counter on it; a null value means
     * failures are never retried.
     */
    public VideoReward adInfo;
    public String addetailId;
    public boolean isRewardVideo;
    public boolean isSecondVideo;
    public TaskCallback<RewardAd2> videoCallback;

    public VelroRaEncourageController(VideoReward adInfo, String addetailId) {
        this.videoCallback = new EncourageVideoLoader(this);
        this.adInfo = adInfo;
        this.addetailId = addetailId;
    }

    /**
     * Leaves adInfo null and isSecondVideo false, so clicks use loadAd and failures go straight to
     * the toast.
     */
    public VelroRaEncourageController() {
        this.videoCallback = new EncourageVideoLoader(this);
    }

    public VelroRaEncourageController(boolean isSecondVideo, VideoReward adInfo, String addetailId) {
        this.videoCallback = new EncourageVideoLoader(this);
        this.isSecondVideo = isSecondVideo;
        this.adInfo = adInfo;
        this.addetailId = addetailId;
    }

    @Override // com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView.OnEncourageClickListener
    public void onEncourageClick() {
        // Returns before sending any stat or request when NovelStorage.isFastClick(2000L) reports
        // a fast click.
        if (NovelStorage.isFastClick(2000L)) {
            return;
        }
        NovelStatUtils.sendAdStat(ClickThrottle.getStatType(true), "click", "afd", this.isSecondVideo ? "1404" : "1086", null, null, "encourage");
        if (this.isSecondVideo) {
            VelroRaRepository.instance.loadChapterEndReward(new ControllerSuccessCallback(this), new ControllerFailCallback(this));
        } else {
            VelroRaRepository.instance.loadAd(new ControllerSuccessRetryCallback(this), new ControllerFailRetryCallback(this));
        }
    }
}
