/*
 * Binds an inner video ad into a view tree and drives one video player, with nearly all state in
 * static fields shared by every instance. setupAdView is meant to run first. It stores the stat
 * tracker, sid and URL lists, fills the cover, blur background, title, sign and button views, and
 * wires click listeners that read the static tracker at click time. bindAndPlay, called directly
 * or through AdBindTask and startBind, reports the first cover show, schedules the button
 * highlight and starts or resumes the player. resetVideoState undoes that playback state, and
 * finishVideo stops the player and reports how it ended.
 */
package ad.detail.view;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.VelroRaHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.VelroRaHvBlurBgView;
import com.baidu.searchbox.novel.ad.video.hv.widget.VelroRaHvCoverView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import runtime.AppContext;

import novel.util.ClickThrottle;

import util.AdUtils;
import download.NovelRequestBuilder;

import helper.AdDownloadHelper;

import novel.ui.NovelLogger;

import app.chapter.AdItem;

import net.NetworkUtils;

import stat.AdStatTracker;
import stat.BaseAdStat;
import stat.EndFrameStat;
import stat.PlayerStatCallback;

import statparam.AdAreaType;
import statparam.AdPageType;

public class AdViewController {

    public static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Single player shared by all instances; bindAndPlay releases and clears it when the bound ad
     * item changes.
     */
    public static VelroRaHvPlayer videoPlayer;
    public static String currentSid;
    public static List<String> exposureUrls, clickUrls;
    public static AdItem adInfo;
    public static AdStatTracker adListener;
    /**
     * Handler and task for the pending delayed highlight; scheduleHide replaces both, and
     * resetVideoState(true) cancels the task and drops the handler.
     */
    public static android.os.Handler hideHandler;
    /**
     * Its Boolean tag is false after setupAdView or resetVideoState(true), and true once
     * bindAndPlay has reported the show.
     */
    public static VelroRaHvCoverView coverView;
    public static Runnable hideRunnable;
    /**
     * Button views are kept statically so ClearAdViewsTask can start their highlight and
     * resetVideoState can stop it.
     */
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    /**
     * Last view passed to setupAdView or bindAndPlay.
     */
    public android.view.View rootView;
    /**
     * Passed to every stat tracker and player callback, and to the cover views' setCover.
     */
    public boolean autoPlay;

    public AdViewController(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Restarts the 3000 ms countdown after which ClearAdViewsTask starts the button highlight. Any
     * pending task is removed first, so repeated calls leave only one pending. The new Handler
     * binds to the calling thread's Looper; on a thread without one its constructor throws, and
     * the error is only logged.
     */
    public static void scheduleHide() {
        try {
            if (hideHandler != null && hideRunnable != null) {
                hideHandler.removeCallbacks(hideRunnable);
            }
            hideRunnable = new ClearAdViewsTask();
            hideHandler = new android.os.Handler();
            hideHandler.postDelayed(hideRunnable, 3000);
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
    }

    /**
     * Static entry used by AdBindTask; forwards to bindAndPlay on the given controller.
     */
    public static void startBind(final AdViewController me, final AdItem adData,
                                 final android.view.View adView) {
        me.bindAndPlay(adData, adView);
    }

    /**
     * 重置广告View状态
     */
    public static void resetVideoState(boolean removeNow) {
        // Acts only while the player is playing, paused or preparing; an idle or missing player
        // leaves every field untouched.
        if (videoPlayer != null &&
                (videoPlayer.isPlaying() || videoPlayer.isPaused() || videoPlayer.isPreparing())) {
            videoPlayer.resetPlayback(removeNow);

            // Clearing the tag lets the next bindAndPlay report the cover show again and
            // reschedule the highlight.
            if (removeNow && coverView != null) {
                coverView.setTag(false);
            }
            // The pending task is cancelled before the handler is dropped; after that the
            // reference is gone and the task could no longer be removed.
            if (removeNow && hideHandler != null && hideRunnable != null) {
                hideHandler.removeCallbacks(hideRunnable);
            }
            if (removeNow) {
                hideHandler = null;
            }
            // Stops any highlight that ClearAdViewsTask has already started.
            if (removeNow && detailBtnView != null) {
                detailBtnView.resetHighlight();
            }
            if (removeNow && downloadBtnView != null) {
                downloadBtnView.resetHighlight();
            }
        }
    }

    /**
     * Stops the player only when it is playing. Both flags may be true, which gives onPlayComplete
     * and then onPlayRemoved. Either report needs a tracker from setupAdView.
     */
    public static void finishVideo(boolean isPlayingCompleted, boolean removeAfterCompeted) {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.stopPlayback();
            if (isPlayingCompleted && adListener != null) {
                adListener.onPlayComplete(videoPlayer);
            }
            if (removeAfterCompeted && adListener != null) {
                adListener.onPlayRemoved(videoPlayer);
            }
        }
    }

    /**
     * Returns early when either argument is null or the view has no layout_player container. Every
     * exception inside is caught and logged, so callers never see a failure.
     */
    public final void bindAndPlay(final AdItem adData,
                                  final android.view.View adView) {
        try {
            if (adData == null || adView == null) {
                return;
            }
            final ViewGroup playerHolder =
                    adView.findViewById(R.id.layout_player);
            if (playerHolder == null) {
                return;
            }

            // Identity comparison with the item stored by the previous setupAdView or bindAndPlay,
            // so it must be taken before adInfo is overwritten. Example: setupAdView(item)
            // followed by bindAndPlay(item) gives false, and the existing player is kept.
            boolean isNewVideoData = (adInfo != adData);

            adInfo = adData;
            rootView = adView;
            // Reports the cover show only on the false-to-true change: a tag that is null, not
            // Boolean or already true skips onCoverShow and scheduleHide.
            if (coverView != null && coverView.getTag() != null
                    && coverView.getTag() instanceof Boolean
                    && !(Boolean) coverView.getTag()) {
                coverView.setTag(true);
                if (adListener != null) {
                    adListener.onCoverShow();
                }
                scheduleHide();
            }
            if (videoPlayer == null) {
                AppContext.getContext();
                // 抛出的异常由下方 catch 记录
                throw null;
            } else {
                // For a different ad item the old player is reset if it is playing, then detached,
                // released and cleared.
                if (isNewVideoData) {
                    if (videoPlayer.isPlaying()) {
                        videoPlayer.resetPlayback(true);
                    }
                    videoPlayer.removeFromParent();
                    videoPlayer.release();
                    videoPlayer = null;
                    AppContext.getContext();
                    // 抛出的异常由下方 catch 记录
                    throw null;
                }

                // A player already playing the same item is left running.
                if (videoPlayer.isPlaying()) {
                    return;
                }
            }

            // Without a network connection the player is neither attached nor started.
            if (NetworkUtils.isConnected()) {
                videoPlayer.attachTo(playerHolder);
                // A player that is still preparing is left to finish.
                if (!videoPlayer.isPreparing()) {
                    // A paused player is rewound to 0 and resumed instead of being set up again.
                    if (videoPlayer.isPaused()) {
                        ClickThrottle.detachView(videoPlayer.getPlayerView());
                        videoPlayer.getPlayerView();
                        videoPlayer.seekTo(0);
                        videoPlayer.resume();
                        return;
                    }

                    // A fresh start plays muted, with a data source built from adData and
                    // currentSid. Its stat callbacks use the sid and URL lists from the latest
                    // setupAdView, which are null if setupAdView has not run.
                    videoPlayer.setMute(true);
                    ClickThrottle.detachView(videoPlayer.getPlayerView());
                    videoPlayer.getPlayerView();

                    videoPlayer.setDataSource(
                            ClickThrottle.buildVideoSource(adData, currentSid));
                    videoPlayer.setPlayerCallback(new PlayerStatCallback(autoPlay,
                            true, adData, currentSid, exposureUrls, clickUrls, null), new AdSignCallback(this));
                    videoPlayer.setEndFrameListener(new EndFrameStat(autoPlay,
                            true, adData, currentSid, exposureUrls, clickUrls));
                    videoPlayer.start();
                }
            }
        } catch (Exception e) {
            NovelLogger.error(e.getMessage());
        }
    }

    /**
     * Returns before touching any field when either argument is null. Otherwise it replaces the
     * shared tracker, sid and URL lists even when adData has no videoInfo, and in that case
     * returns before wiring any views.
     */
    public synchronized void setupAdView(AdItem adData,
                                          android.view.View boxView,
                                          String sid,
                                          List<String> exposeUrls,
                                          List<String> clickUrls) {
        if (boxView == null || adData == null) {
            return;
        }
        // Listeners created by earlier calls read adListener when clicked, so they also report to
        // this new tracker.
        adListener = new AdStatTracker(autoPlay, true, adData, sid, exposeUrls, clickUrls);
        currentSid = sid;
        exposureUrls = exposeUrls;
        AdViewController.clickUrls = clickUrls;

        rootView = boxView;

        adInfo = adData;

        if (adData.videoInfo == null) {
            return;
        }

        android.view.View localBoxView = boxView.findViewById(R.id.inner_ad_root_layout);
        if (localBoxView != null) {
            localBoxView.setOnClickListener(new AdRootClickListener(this));
        }
        // The _bitmap variants get the same poster, title, sign and button text but no click
        // listeners; only their non-bitmap counterparts report clicks.
        final VelroRaHvCoverView tempCoverView
                = (VelroRaHvCoverView) rootView.findViewById(R.id.cover_view_bitmap);
        // The false tag lets bindAndPlay report the first cover show.
        coverView = (VelroRaHvCoverView) rootView.findViewById(R.id.cover_view);
        if (coverView != null) {
            coverView.setTag(false);
        }

        //模糊背景
        final VelroRaHvBlurBgView hvBlurBgView = new VelroRaHvBlurBgView(AppContext.getContext(), null);
        hvBlurBgView.setImageUrl(adData.videoInfo.posterImage);
        RelativeLayout coverViewBackground = rootView.findViewById(R.id.novel_ad_hv_blur_bg_view);
        if (coverViewBackground != null) {
            coverViewBackground.setBackground(hvBlurBgView.getDrawable());
        }
        RelativeLayout coverBitmapViewBackground = rootView.findViewById(R.id.novel_ad_hv_blur_bg_view_bitmap);
        if (coverBitmapViewBackground != null) {
            coverBitmapViewBackground.setBackground(hvBlurBgView.getDrawable());
        }
        if (tempCoverView != null) {
            tempCoverView.setCover(autoPlay, adData.videoInfo.posterImage);
        }
        if (coverView != null) {
            coverView.setCover(autoPlay, adData.videoInfo.posterImage);
            coverView.setOnClickListener(new AdCoverClickListener(this));
        }

        NovelAdInnerTitleView titleViewBitmap = rootView.findViewById(R.id.inner_ad_title_bitmap);
        NovelAdInnerTitleView titleView = rootView.findViewById(R.id.inner_ad_title);
        if (titleViewBitmap != null) {
            titleViewBitmap.setTitle(adData.title);
        }
        if (titleView != null) {
            titleView.setTitle(adData.title);
            titleView.setOnClickListener(new AdTitleClickListener(this));
        }

        final NovelAdInnerSignView signViewBitmap = rootView.findViewById(R.id.inner_ad_sign_bitmap);
        final NovelAdInnerSignView signView = rootView.findViewById(R.id.inner_ad_sign);
        if (signViewBitmap != null) {
            signViewBitmap.setSign(adData.name);
        }
        if (signView != null) {
            // Clicks on the sign text count as an ad click; clicks on the icon are reported
            // separately.
            signView.setSign(adData.name).setOnSignClickListener(new com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView.OnSignClickListener() {

                @Override
                public void onSignTextClick() {
                    if (AdViewController.adListener != null) {
                        AdViewController.adListener.onAdClick();
                    }
                }

                @Override
                public void onSignIconClick() {
                    if (AdViewController.adListener != null) {
                        AdViewController.adListener.onSignIconClick();
                    }
                }
            });
        }
        // Stored statically for the delayed highlight and for resetVideoState.
        detailBtnView = rootView.findViewById(R.id.inner_detail_btn_view);
        if (detailBtnView != null) {
            detailBtnView.setOnClickListener(new AdDetailClickListener(this));
            detailBtnView.setCallback(new com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView.Callback() {
            });
        }

        final NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap
                = rootView.findViewById(R.id.inner_download_btn_view_bitmap);
        downloadBtnView = rootView.findViewById(R.id.inner_download_btn_view);
        if (downloadBtnView != null) {
            // The button text stays null when operate or its desc is missing, and that null also
            // reaches the builder and the bitmap subtitle.
            String btnText = null;
            AdItem.AdOperate operate = adData.operate;
            if (operate != null) {
                AdItem.AdOperate.OperateDesc desc = operate.desc;
                if (desc != null) {
                    btnText = desc.text;
                }
            }

            // One download helper backs both the interactive and the bitmap download views.
            AdUtils utils = new AdUtils(adData.appInfo, sid);

            AdDownloadHelper dlHelper =
                    new AdDownloadHelper(utils);
            NovelRequestBuilder builder = ClickThrottle.createDownloadBuilder(
                    adData.name, adData.userImg,
                    adData.apkName, adData.docId, adData.downloadUrl,
                    sid, btnText);
            downloadBtnView.setDownloadMode(builder);
            builder.prepare();
            downloadBtnView.setVelroRaInnerDownloadHelper(dlHelper);
            downloadBtnView.setListener(new NovelAdInnerDownloadBtnView.OnBtnClickListener() {
                @Override
                public void onDetailClick() {
                    BaseAdStat tracker = AdViewController.adListener;
                    if (tracker != null) {
                        // Sets the URL key on the shared tracker before a button click on the
                        // novel detail page is reported.
                        tracker.setUrlKey("addetailurl");
                        tracker.reportClick(AdPageType.NOVELDETAIL, AdAreaType.BUTTON);
                    }
                }

                @Override
                public void onDownloadClick() {
                    AdStatTracker tracker = AdViewController.adListener;
                    if (tracker != null) {
                        tracker.onDownloadBtnClick();
                    }
                }
            });
            if (downloadBtnViewBitmap != null) {
                downloadBtnViewBitmap.setDownloadBtnSubTitle(btnText);
                downloadBtnViewBitmap.setVelroRaInnerDownloadHelper(dlHelper);
            }
            downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
            });
        }
    }

}
