/*
 * Reports ad video events for the novel-detail page. reportShow stamps the show time and sends a
 * "show" stat. It also logs a SHOW event for the VIDEO area and reports an ad message built from
 * adType and adTag. Pause and completion both go through reportVideoEvent. That method logs the
 * event with the player's mute state and a play time of "0".
 */
package velrora;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import app.chapter.AdItem;

import app.book.ReaderManager;

import novel.util.ClickThrottle;

import app.novel.offline.VelroRaUtils;

import novel.shelf.NovelStatUtils;

import runtime.AppContext;

import adlog.AdEventType;

import adlog.AdPage;

import adlog.AdArea;

/**
 * 广告视频追踪器
 * 负责广告视频相关的埋点上报（展示、暂停、完成）
 */
public class AdVideoTracker extends AdBaseTracker {

    /**
     * Set only by reportShow, so it stays 0 until the ad has been shown.
     */
    public long showTimeMillis;   // 展示时间戳（毫秒）
    public boolean videoStarted;

    /**
     * No ReadSettings are passed, so settings stays null.
     */
    public AdVideoTracker(boolean enabled, AdItem adInfo, String pageTag) {
        super(enabled, adInfo, pageTag, null);
    }

    /**
     * 上报广告展示事件
     * - 记录展示时间
     * - 调用统计接口
     */
    public void reportShow() {
        showTimeMillis = System.currentTimeMillis();

        NovelStatUtils.sendAdStat(
                ClickThrottle.getStatPage(enabled),
                "show",
                "afd",
                ClickThrottle.getStatSource(enabled, false),
                null,
                adId,
                ClickThrottle.getStatExt(adId)
        );

        ReaderManager manager = ReaderManager.getInstance(AppContext.get());
        // A turnMode of 2 is logged as "0", and any other mode as "1".
        boolean isVerticalTurn = manager.turnMode == 2;

        VelroRaUtils.logStat(
                AdEventType.SHOW,
                AdPage.NOVELDETAIL,
                AdArea.VIDEO,
                VelroRaUtils.getCurrentAdId(),
                isVerticalTurn ? "0" : "1",
                "",
                null,
                "0"
        );

        // adType comes from AdItem.count and adTag from AdItem.extra, both copied in the base
        // constructor.
        ClickThrottle.reportAdMessage(adType, adTag);
    }

    /**
     * 视频暂停
     */
    public void onVideoPause(NovelBaseVideoPlayer player) {
        reportVideoEvent(player, AdEventType.VIDEO_PAUSE);
    }

    /**
     * 视频播放完成
     */
    public void onVideoCompleted(NovelBaseVideoPlayer player) {
        reportVideoEvent(player, AdEventType.VIDEO_COMPLETED);
    }

    /**
     * 通用视频事件埋点上报
     *
     * @param player 播放器实例
     * @param type   事件类型（暂停/完成）
     */
    public final void reportVideoEvent(NovelBaseVideoPlayer player, AdEventType type) {
        // 静音状态判断
        String muteState = player.getMuteState() == 1 ? "0" : "1";

        // 播放进度固定上报为 0
        if (player.getProgressInfo() != null) {
            player.getProgressInfo().getPosition();
        }
        player.getProgressInfo();
        String playTime = 0 + "";
        player.getProgressInfo();

        // A getMuteState of 1 is sent as "0", and any other value as "1". Unlike reportShow, the
        // ad id argument is null here.
        VelroRaUtils.logStat(type, AdPage.NOVELDETAIL, AdArea.VIDEO, null, muteState, playTime, String.valueOf(0), "0");
    }
}
