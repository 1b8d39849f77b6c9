/*
 * Drives the video ad on the novel detail page. bindAd attaches an ad to a root view by filling
 * the covers, download info and bottom banner, and it records the tracker, ad and page tag in
 * static fields. playAd then decides whether to start, resume or tear down the shared player, or
 * to show a network tip. The player, cover view, tracker, current ad and timing values are static,
 * so every instance shares them and the last bind wins. handlePlayerStop and handleTitleState
 * pause or stop that player from outside, and postRefresh reruns playAd on the main thread.
 */
package app.ad.player;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;
import com.example.novelaarmerge.R;

import util.AdUtils;
import download.NovelRequestBuilder;
import novel.util.ClickThrottle;
import adlog.AdArea;
import adlog.AdPage;
import adlog.AdStats;
import app.chapter.AdItem;
import app.novel.model.ReadSettings;
import downloadinfo.DownloadInfoBuilder;
import net.NetworkUtils;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import velrora.AdExtraTracker;
import velrora.AdNovelDetailTracker;
import velrora.AdTailTracker;
import velrora.AdVideoTracker;
import runtime.AppContext;

public class VelroRaVvManager {
    /**
     * Shared with AdClickListener and the static methods, which all null-check it; each bindAd
     * that gets past its null checks replaces it.
     */
    public static AdVideoTracker tracker;
    /**
     * Holds the pageTag from the last bindAd, not a value read from the ad item; playAd hands it
     * to the series builder and to every tracker.
     */
    public static String adId;
    /**
     * Last ad passed to bindAd or playAd; playAd compares against it by reference to detect a new
     * ad.
     */
    public static AdItem currentAd;
    /**
     * Its tag is a Boolean show flag: FALSE means no show has been reported yet since the flag was
     * last re-armed.
     */
    public static NovelAdVvCoverView coverView;
    /**
     * This class only ever clears it to null and never assigns an instance.
     */
    public static NovelAdVvPlayer player;
    /** Length of the tail ad and how far it had played when the player last stopped, in ms. */
    public static int adDuration;
    public static int playedTime;
    /**
     * Passed to every tracker and cover binding that this instance creates.
     */
    public boolean enabled;
    /**
     * Last root view that was bound or played; postRefresh acts only when it is given this same
     * view.
     */
    public View rootView;
    /**
     * Settings object from the last bindAd, handed to each AdExtraTracker that playAd creates.
     */
    public ReadSettings callback;

    public VelroRaVvManager(boolean z) {
        this.enabled = z;
    }

    /**
     * Reports the visible duration at most once per tracker, because videoStarted latches true on
     * the first call. If no show time was recorded, the show time is set to now and the duration
     * comes out near 0 ms. For example, a show at 10,000 ms and a call at 13,500 ms reports 3,500
     * ms. The duration is sent only when the tracker is enabled, but the latch is set in every
     * case.
     */
    public static void finishStatistics(AdArea area) {
        if (tracker != null && !tracker.videoStarted) {
            tracker.videoStarted = true;
            if (tracker.showTimeMillis == 0) {
                tracker.showTimeMillis = System.currentTimeMillis();
            }
            if (tracker.enabled) {
                long currentTimeMillis = System.currentTimeMillis() - tracker.showTimeMillis;
                AdStats.reportDuration(AdPage.NOVELDETAIL, area, tracker.pageTag, currentTimeMillis);
            }
        }
    }

    /**
     * Does nothing when the ad or view is null or the view has no layout_player container. Any
     * exception is caught and only its message is logged. currentAd and rootView are replaced
     * before any player check, so they change even when the call ends in the catch.
     */
    public final void playAd(AdItem ad, View rootView) {
        if (ad != null && rootView != null) {
            try {
                ViewGroup layout = rootView.findViewById(R.id.layout_player);
                if (layout == null) {
                    return;
                }
                // The comparison is by reference, so the same AdItem object counts as the same ad
                // even if its fields changed. It must be computed before currentAd is overwritten
                // on the next line.
                boolean newAd = currentAd != ad;
                currentAd = ad;
                this.rootView = rootView;

                // The first play after a re-arm reports the show: a FALSE tag flips to TRUE and
                // fires reportShow. A TRUE, missing or non-Boolean tag reports nothing.
                if (coverView != null) {
                    Object tag = coverView.getTag();
                    if (tag != null && tag instanceof Boolean) {
                        Boolean lastShowFlag = (Boolean) tag;
                        if (!lastShowFlag) {
                            coverView.setTag(true);
                            if (tracker != null) {
                                tracker.reportShow();
                            }
                        }
                    }
                }

                NovelAdVvPlayer innerPlayer = player;
                if(innerPlayer == null) {
                    // no player can be obtained here; the resulting exception is logged below
                    AppContext.getInstance();
                    throw null;
                }
                // A different ad tears the player down completely: it is stopped if playing, then
                // closed and released, and the shared reference is cleared.
                if(newAd) {
                    if(innerPlayer.isPlaying()) {
                        innerPlayer.stop(true);
                    }
                    innerPlayer.close(); //关闭
                    innerPlayer.release();
                    player = null;
                    AppContext.getInstance();
                    throw null;
                }

                // A player that is already playing is left untouched; otherwise it is reattached
                // to this layout before anything else happens.
                if(!innerPlayer.isPlaying()) {
                    innerPlayer.attachTo(layout);
                    if(NetworkUtils.isNetworkConnected()) {
                        // A completed video is only reattached, not restarted.
                        if(!innerPlayer.isComplete()) {
                            // Paused playback restarts from position 0 rather than continuing from
                            // where it stopped.
                            if(innerPlayer.isPaused()) {
                                ClickThrottle.checkVideoSeries(innerPlayer.getVideoSeries());
                                innerPlayer.getVideoSeries();
                                innerPlayer.seekTo(0);
                                innerPlayer.resume();
                            } else {
                                // On a fresh start the player is muted and given a series built
                                // from the ad and the stored page tag. The new trackers are wired
                                // in before start, so they are in place for the first events.
                                innerPlayer.setMute(true);
                                ClickThrottle.checkVideoSeries(innerPlayer.getVideoSeries());
                                innerPlayer.getVideoSeries();
                                innerPlayer.setVideoSeries(ClickThrottle.buildParam(ad, adId));
                                innerPlayer.setCallbacks(new AdExtraTracker(enabled, ad, adId, callback), new AdNovelDetailTracker(enabled, ad, adId), new PlayerStopCallback(this));
                                innerPlayer.setTailCallback(new AdTailTracker(enabled, ad, adId));
                                innerPlayer.start();
                            }
                        }
                    } else {
                        // When offline, a player that is neither complete nor paused gets the end
                        // callback instead of the stop callback. The network tip is shown in every
                        // offline case.
                        if(!innerPlayer.isComplete() && !innerPlayer.isPaused()) {
                            innerPlayer.setCallbacks(new AdExtraTracker(enabled, ad, adId, callback), new AdNovelDetailTracker(enabled, ad, adId), new PlayerEndCallback(this));
                        }
                        innerPlayer.showNetworkTip();
                    }
                }
            } catch (Exception e) {
                NovelLogger.error(e.getMessage());
            }
        }
    }

    /**
     * Makes ad the current ad for rootView and returns early when either is null. When the ad has
     * no videoInfo, only the tracker, page tag, settings, view and current ad are replaced.
     */
    public synchronized void bindAd(AdItem ad, View rootView, String pageTag, ReadSettings callback) {

        if (rootView == null || ad == null) {
            return;
        }
        // The tracker is replaced before the videoInfo check, so even an ad without video gets a
        // new tracker.
        tracker = new AdVideoTracker(enabled, ad, pageTag);
        adId = pageTag;
        this.callback = callback;
        this.rootView = rootView;
        currentAd = ad;
        if (ad.videoInfo != null) {
            // The layout may hold two covers: the bitmap cover gets only the poster, while
            // cover_view also gets the show flag and the click listener.
            NovelAdVvCoverView coverViewBitmap = rootView.findViewById(R.id.cover_view_bitmap);
            coverView = rootView.findViewById(R.id.cover_view);
            // Re-arms the show report only when the layout has a cover_view.
            if (coverView != null) {
                coverView.setTag(Boolean.FALSE);
            }

            if (coverViewBitmap != null) {
                coverViewBitmap.bindCover(enabled, ad.videoInfo.posterImage);
            }

            if (coverView != null) {
                // currentAd was set to ad above, so this cover shows the same poster as the bitmap
                // cover.
                coverView.bindCover(enabled, currentAd.videoInfo.posterImage);
                coverView.setOnClickListener(new AdClickListener(this));
            }


            bindDownloadManager(rootView, ad, pageTag);

            // The Small check must come first: Small is assignable to the Large type, so a Large
            // check placed first would also catch it.
            View maskBottomViewBitMap = rootView.findViewById(R.id.mask_bottom_view_bitmap);
            if (maskBottomViewBitMap != null) {
                NovelAdVvBottomViewLarge bottomView;
                if (maskBottomViewBitMap instanceof NovelAdVvBottomViewSmall) {
                    bottomView = (NovelAdVvBottomViewSmall) maskBottomViewBitMap;
                    NovelRequestBuilder apkInfo = null;
                    // Only this style gets app download info for the banner; every other style
                    // passes null.
                    if ("largeVideoDownloadVertical".equals(ad.style)) {
                        DownloadInfoBuilder topBuilder = new DownloadInfoBuilder();
                        topBuilder.appName = ad.name;
                        topBuilder.iconUrl = ad.userImg;
                        topBuilder.packageName = ad.apkName;
                        topBuilder.docId = ad.docId;
                        topBuilder.downloadUrl = ad.downloadUrl;
                        topBuilder.pageTag = pageTag;
                        apkInfo = new NovelRequestBuilder(topBuilder);
                    }
                    bottomView.bindData(true, ad.videoInfo.bannerIcon, ad.videoInfo.bannerBrandName, ad.videoInfo.bannerTitle, apkInfo, null, null, null, null);
                } else if (maskBottomViewBitMap instanceof NovelAdVvBottomViewLarge) {
                    bottomView = (NovelAdVvBottomViewLarge) maskBottomViewBitMap;
                    NovelRequestBuilder apkInfo = null;
                    if ("largeVideoDownloadVertical".equals(ad.style)) {
                        DownloadInfoBuilder topBuilder = new DownloadInfoBuilder();
                        topBuilder.appName = ad.name;
                        topBuilder.iconUrl = ad.userImg;
                        topBuilder.packageName = ad.apkName;
                        topBuilder.docId = ad.docId;
                        topBuilder.downloadUrl = ad.downloadUrl;
                        topBuilder.pageTag = pageTag;
                        apkInfo = new NovelRequestBuilder(topBuilder);
                    }
                    bottomView.bindData(true, ad.videoInfo.bannerIcon, ad.videoInfo.bannerBrandName, ad.videoInfo.bannerTitle, apkInfo, null, null, null, null);
                }
            }

            // A player that already exists gets the new series right away, built from pageTag,
            // which equals the adId just stored.
            NovelAdVvPlayer innerPlayer = player;
            if (innerPlayer != null) {
                innerPlayer.setVideoSeries(ClickThrottle.buildParam(ad, pageTag));
            }
        }
    }

    /**
     * Acts only while the shared player is playing: it saves the duration and position into
     * adDuration and playedTime, then pauses. Completion and pause are reported independently, so
     * passing true for both fires both tracker callbacks. A null tracker skips the callbacks, but
     * the player still pauses.
     */
    public static void handlePlayerStop(boolean completed, boolean pause) {
        NovelAdVvPlayer innerPlayer = player;
        if(innerPlayer != null && innerPlayer.isPlaying()) {
            adDuration = innerPlayer.getDuration();
            playedTime = innerPlayer.getPosition();
            innerPlayer.pause();
            if(completed) {
                AdVideoTracker baseTracker = tracker;
                if(baseTracker != null) {
                    baseTracker.onVideoCompleted(innerPlayer);
                }
            }
            if(pause) {
                AdVideoTracker baseTracker = tracker;
                if(baseTracker != null) {
                    baseTracker.onVideoPause(innerPlayer);
                }
            }
        }
    }

    /**
     * Stops the player when it is playing, paused or complete, passing hide through to stop. When
     * hiding, the cover's show flag is re-armed so the next playAd reports a show again, and the
     * title-area duration is finished, which reports only once per tracker.
     */
    public static void handleTitleState(boolean hide) {
        NovelAdVvPlayer innerPlayer = player;
        if(innerPlayer != null && (innerPlayer.isPlaying() || innerPlayer.isPaused() || innerPlayer.isComplete())) {
            innerPlayer.stop(hide);
            if(hide) {
                if(coverView != null) {
                    coverView.setTag(Boolean.FALSE);
                }
                finishStatistics(AdArea.TITLE);
            }
        }
    }

    /**
     * Gives one AdUtils, built from the ad's app info and the given id, to the download info view
     * in each ad container that is present; both containers share that one instance. It does
     * nothing for a null ad or an ad without app info. rootView must be non-null or the lookups
     * throw.
     */
    public final void bindDownloadManager(View rootView, AdItem ad, String adId) {
        if (ad != null) {
            AdUtils downloadAppManager = new AdUtils(ad.appInfo, adId);
            if (downloadAppManager.hasAppInfo()) {
                View adViewContainer = rootView.findViewById(R.id.ad_view_container);
                View adViewContainerBitmap = rootView.findViewById(R.id.ad_view_container_bitmap);
                if (adViewContainer != null) {
                    NovelAdVvDownloadAppInfoView appInfoView = adViewContainer.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                    if (appInfoView != null) {
                        appInfoView.setVelroRaDownloadViewManager(downloadAppManager);
                    }
                }

                if (adViewContainerBitmap != null) {
                    NovelAdVvDownloadAppInfoView appInfoView = adViewContainerBitmap.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                    if (appInfoView != null) {
                        appInfoView.setVelroRaDownloadViewManager(downloadAppManager);
                    }
                }
            }
        }
    }

    /**
     * Only refreshes the view this manager last bound or played, and ignores any other view. The
     * ad is captured now, but the root view is read when the runnable runs on the main thread.
     */
    public void postRefresh(AdItem ad, View rootView) {
        if(rootView != null && rootView == this.rootView) {
            NovelStatUtils.postToMain(new RefreshAdRunnable(this, ad));
        }
    }
}
