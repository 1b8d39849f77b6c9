/*
 * Binds a video ad item to its detail layout and drives the shared player, cover and button views.
 * Nearly all state is static, so every controller instance shares one tracker, player, handler,
 * config and current ad. bindAd sets the tracker, source id and config, and both attachPlayer and
 * the click listeners read these later. stopPlayback saves the player's duration and position. In
 * fullscreen it also cancels the pending hide task, clears the button highlights and reports
 * exposure, which happens at most once per tracker.
 */
package ad.detail.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.VelroRaHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.VelroRaHvCoverView;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import util.AdUtils;
import download.NovelRequestBuilder;
import adlog.AdArea;
import adlog.AdPage;
import adlog.AdStats;
import adtrack.AdPlayParams;
import adtrack.AdTracker;
import hvad.EndFrameListener;
import novel.util.ClickThrottle;
import app.chapter.AdItem;
import app.novel.model.ReadSettings;
import runtime.AppContext;
import helper.AdDownloadHelper;
import net.NetworkUtils;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public class DetailAdController {

    /**
     * Its Boolean tag is false after bindAd and turns true when attachPlayer activates the cover.
     * Fullscreen stopPlayback sets it back to false so the next attachPlayer call activates it
     * again.
     */
    public static VelroRaHvCoverView coverView;
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    /**
     * A new tracker replaces this on every bindAd call. Every listener and report method reads it
     * at run time and skips its work when it is null.
     */
    public static AdTracker adTracker;
    public static VelroRaHvPlayer hvPlayer;
    /** Length of the playing ad and how far it had played when the player last stopped, in ms. */
    public static int adDuration;
    public static int playedTime;
    /**
     * Replaced by each scheduleHide call and set to null by fullscreen stopPlayback; hideRunnable
     * is the task last posted on it.
     */
    public static Handler handler;
    public static Runnable hideRunnable;
    public static AdItem adData;
    public static ReadSettings adConfig;
    public static String sourceId;
    public static AtomicBoolean started = new AtomicBoolean(false);

    public View rootView;
    /**
     * Chosen per instance. It is passed to the tracker, the play params and the end-frame
     * listener.
     */
    public boolean fullscreen;

    public DetailAdController(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * Cancels the previously posted hide task and then posts a fresh ClearPlayerAdViewsTask, so at
     * most one hide task stays pending. The delay is 3000 ms by default, or adConfig.fontSize when
     * adConfig.showTts is true.
     */
    public static void scheduleHide() {
        try {
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
            hideRunnable = new ClearPlayerAdViewsTask();
            // A no-argument Handler binds to the calling thread's Looper. On a thread without one
            // the constructor throws, and the catch below only logs the error.
            handler = new Handler();
            int time = 3000;
            if (adConfig != null && adConfig.showTts) {
                time = adConfig.fontSize;
            }
            handler.postDelayed(hideRunnable, time);
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
    }

    /**
     * Acts only when the player exists and one of its D, C or A checks is true. Duration and
     * position are read before Y is called, so they hold the values from before stopping.
     */
    public static void stopPlayback(boolean fullscreen) {
        if (hvPlayer != null && (hvPlayer.D() || hvPlayer.C() || hvPlayer.A())) {
            adDuration = hvPlayer.getDuration();
            playedTime = hvPlayer.getPosition();
            hvPlayer.Y(fullscreen);
            if (fullscreen) {
                if (coverView != null) {
                    coverView.setTag(false);
                }
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                // With the handler null, a later scheduleHide skips the removeCallbacks step and
                // creates a new handler.
                handler = null;
                if (detailBtnView != null) {
                    detailBtnView.resetHighlight();
                }
                if (downloadBtnView != null) {
                    downloadBtnView.resetHighlight();
                }
                reportExposure(AdArea.TITLE);
            }
        }
    }

    /**
     * Sends the ad's display duration at most once per tracker. The reported flag is set before
     * the enabled check, so a disabled tracker is still marked reported and never sends later. The
     * duration is now minus startTimeMs. If startTimeMs was still 0 it is set to now first, which
     * gives a duration of about 0 ms.
     */
    public static void reportExposure(AdArea adArea) {
        if (adTracker == null || adTracker.reported) {
            return;
        }
        adTracker.reported = true;
        if (adTracker.startTimeMs == 0) {
            adTracker.startTimeMs = System.currentTimeMillis();
        }
        if (!adTracker.enabled) {
            return;
        }
        AdStats.reportDuration(AdPage.NOVELDETAIL, adArea,
                adTracker.adId, System.currentTimeMillis() - adTracker.startTimeMs);
    }

    public static View getRootView(DetailAdController controller) {
        return controller.rootView;
    }

    public static void attachPlayerFor(DetailAdController controller, AdItem adItem, View view) {
        controller.attachPlayer(adItem, view);
    }

    /**
     * Connects the shared player to rootView's layout_player container for adItem. It returns
     * silently when either argument is null or the container is missing. Every exception is caught
     * and logged by message, so a failure never reaches the caller.
     */
    public final void attachPlayer(AdItem adItem, View rootView) {
        if (adItem == null || rootView == null) {
            return;
        }
        try {
            ViewGroup layoutPlayer = rootView.findViewById(R.id.layout_player);
            if (layoutPlayer == null) {
                return;
            }
            // This is a reference comparison made before adData is overwritten. A different object
            // counts as a new ad even when its content is equal.
            boolean change = adData != adItem;
            adData = adItem;
            this.rootView = rootView;
            if (coverView != null) {
                Object tag = coverView.getTag();
                // Only a Boolean false tag starts activation. The tag is set true first, so a
                // repeated call neither activates the cover nor schedules the hide again.
                if (tag != null && tag instanceof Boolean && (boolean) tag == false) {
                    coverView.setTag(true);
                    if (adTracker != null) {
                        adTracker.onCoverActivated();
                    }
                    scheduleHide();
                }
            }

            // the player is never created here; this path always throws and is logged below
            if (hvPlayer == null) {
                AppContext.getContext();
                throw null;
            }
            if (change) {
                if (hvPlayer.D()) {
                    hvPlayer.Y(true);
                }
                hvPlayer.R();
                hvPlayer.F();
                AppContext.getContext();
                throw null;
            }
            if (hvPlayer.D()) {
                return;
            }
            // Without a network the container is not handed to the player, and the method ends
            // silently.
            if (NetworkUtils.isNetworkAvailable()) {
                hvPlayer.J(layoutPlayer);
                if (hvPlayer.A()) {
                    return;
                }
                // The C branch keeps the player's existing setup. The other branch first sets
                // click params, play params carrying this instance's fullscreen flag, a
                // DetailAdPlayerCallback and an EndFrameListener, and only then calls H.
                if (hvPlayer.C()) {
                    ClickThrottle.recordTime(hvPlayer.y());
                    hvPlayer.y();
                    hvPlayer.P(0);
                    hvPlayer.G();
                } else {
                    hvPlayer.O(true);
                    ClickThrottle.recordTime(hvPlayer.y());
                    hvPlayer.y();
                    hvPlayer.L(ClickThrottle.buildParam(adItem, sourceId));
                    hvPlayer.W(new AdPlayParams(fullscreen, false, adItem, sourceId, null, null, adConfig),
                            new DetailAdPlayerCallback(this));
                    hvPlayer.V(new EndFrameListener(fullscreen, false, adItem, sourceId, null, null));
                    hvPlayer.H();
                }
            }
        } catch (Exception e) {
            NovelLogger.error(e.getMessage());
        }
    }

    /**
     * Works only while the player's D check is true. U is called first. The tracker then records a
     * play start, a play end, or both when both flags are true.
     */
    public static void handlePlayerAction(boolean isPlaying, boolean playEnd) {
        if (hvPlayer != null && hvPlayer.D()) {
            hvPlayer.U();
            if (isPlaying && adTracker != null) {
                adTracker.trackPlayStart(hvPlayer);
            }
            if (playEnd && adTracker != null) {
                adTracker.trackPlayEnd(hvPlayer);
            }
        }
    }

    /**
     * Sets the shared tracker, source id, config and current ad, then binds adItem's cover, title,
     * sign, buttons and download state to the views under rootView. Each child view is optional,
     * and a missing id only skips that part. The lock is this instance, but the fields it writes
     * are static.
     */
    public synchronized void bindAd(final AdItem adItem, final View rootView, String sourceId, ReadSettings config) {
        if (rootView == null || adItem == null) {
            return;
        }
        // The tracker is replaced before the videoInfo check, so even an ad without video gets a
        // fresh, unreported tracker.
        adTracker = new AdTracker(fullscreen, false, adItem, sourceId, null, null);
        DetailAdController.sourceId = sourceId;
        adConfig = config;
        this.rootView = rootView;
        adData = adItem;

        // Ads without videoInfo stop here with the static fields already updated. No covers or
        // listeners are bound for them.
        if (adItem.videoInfo == null) {
            return;
        }
        View adRootLayout = rootView.findViewById(R.id.inner_ad_root_layout);

        if (adRootLayout != null) {
            adRootLayout.setOnClickListener(new PlayerRootClickListener(this));
        }

        VelroRaHvCoverView bitmapCoverView = rootView.findViewById(R.id.cover_view_bitmap);
        coverView = rootView.findViewById(R.id.cover_view);
        if (coverView != null) {
            // A false tag marks the cover as not yet activated, and attachPlayer's first pass
            // flips it to true.
            coverView.setTag(false);
        }
        if (bitmapCoverView != null) {
            bitmapCoverView.setCover(fullscreen, adItem.videoInfo.coverUrl);
        }
        if (coverView != null) {
            coverView.setCover(fullscreen, adItem.videoInfo.coverUrl);
            coverView.setOnClickListener(new PlayerCoverClickListener(this));
        }

        NovelAdInnerTitleView titleViewBitmap = rootView.findViewById(R.id.inner_ad_title_bitmap);
        NovelAdInnerTitleView titleView = rootView.findViewById(R.id.inner_ad_title);

        // The bitmap variants get the same content as the main views but no click listeners.
        if (titleViewBitmap != null) {
            titleViewBitmap.l(adItem.title);
        }
        if (titleView != null) {
            titleView.l(adItem.title);
            titleView.setOnClickListener(new PlayerTitleClickListener(this));
        }


        NovelAdInnerSignView signViewBitmap = rootView.findViewById(R.id.inner_ad_sign_bitmap);
        NovelAdInnerSignView signView = rootView.findViewById(R.id.inner_ad_sign);
        if (signViewBitmap != null) {
            signViewBitmap.m(adItem.name);
        }
        if (signView != null) {
            signView.m(adItem.name)
                    .l(new NovelAdInnerSignView.a_2() {
                        @Override
                        public void a() {
                            if (adTracker != null) {
                                adTracker.onSignFirstOption();
                            }
                        }

                        @Override
                        public void b() {
                            if (adTracker != null) {
                                adTracker.onSignSecondOption();
                            }
                        }
                    });
        }

        // Kept in a static field so that fullscreen stopPlayback can reset its highlight.
        detailBtnView = rootView.findViewById(R.id.inner_detail_btn_view);
        if (detailBtnView != null) {
            detailBtnView.setOnClickListener(new DetailAdClickListener(this));
            detailBtnView.setCallback(new NovelAdInnerDetailBtnView.Callback() {
            });
        }


        NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap =
                rootView.findViewById(R.id.inner_download_btn_view_bitmap);
        downloadBtnView =
                rootView.findViewById(R.id.inner_download_btn_view);
        if (downloadBtnView != null) {
            // The subtitle stays null unless both operate and its desc exist. The same value is
            // later given to the bitmap download button.
            String downloadBtnSubTitle = null;
            if (adItem.operate != null && adItem.operate.desc != null) {
                downloadBtnSubTitle = adItem.operate.desc.text;
            }
            // One helper instance is shared by the main and bitmap download buttons.
            AdUtils adUtils = new AdUtils(adItem.appInfo, sourceId);
            AdDownloadHelper velroRaInnerDownloadHelper = new AdDownloadHelper(adUtils);
            NovelRequestBuilder downloadBuilder = ClickThrottle.createDownloadBuilder(adItem.name, adItem.userImg, adItem.apkName,
                    adItem.docId, adItem.downloadUrl,
                    sourceId, downloadBtnSubTitle);
            downloadBtnView.setDownloadMode(downloadBuilder);
            downloadBtnView.setVelroRaInnerDownloadHelper(velroRaInnerDownloadHelper);
            downloadBuilder.start();
            downloadBtnView.setListener(new NovelAdInnerDownloadBtnView.OnBtnClickListener() {
                @Override
                public void onDetailClick() {
                    if (adTracker != null) {
                        adTracker.markClickType("addetailurl");
                        adTracker.reportClick(AdPage.NOVELDETAIL, AdArea.BUTTON);
                    }
                }

                @Override
                public void onDownloadClick() {
                    if (adTracker != null) {
                        adTracker.onDownloadAction();
                    }
                }
            });
            // The bitmap download button is set up only when the main download button exists.
            if (downloadBtnViewBitmap != null) {
                downloadBtnViewBitmap.setDownloadBtnSubTitle(downloadBtnSubTitle);
                downloadBtnViewBitmap.setVelroRaInnerDownloadHelper(velroRaInnerDownloadHelper);
            }
            downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
            });
        }
    }

    /**
     * Ignored unless rootView is the same object last stored by bindAd or attachPlayer, so
     * refreshes for another layout are dropped. Otherwise a PlayerRetryTask for adItem is posted
     * through postToMain.
     */
    public void refreshAd(final AdItem adItem, final View rootView) {
        if (rootView == null || rootView != this.rootView) {
            return;
        }
        NovelStatUtils.postToMain(new PlayerRetryTask(this, adItem));
    }
}
