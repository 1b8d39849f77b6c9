/*
 * Holds the state of one chapter-tail ad slot and builds its views. makeAdView inflates the root
 * layout and then either shows a locally stored text reward, or marks the slot preparing, pops a
 * cached response and hands it to adDataCallback. A valid response comes back through
 * ApplyAdDataRunnable into handleAdData, which picks a large video or an image ad, or else hides
 * the slot. adState tracks empty, preparing and ready across these steps. showRewardGuide and
 * listenRewardNotComplete subscribe handlers that AdViewAttachListener registers and removes with
 * the view's window lifetime.
 */
package bravelia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.book.ReaderManager;
import app.chapter.AdInfo;
import app.chapter.AdItem;
import app.chapter.AdResponse;
import app.chapter.ExtraMaterials;
import app.chapter.VideoReward;
import app.handler.TypedHandler;
import app.novel.ad.VelroRaEncourageController;
import app.novel.model.BookPair;
import app.novel.model.BookSource;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelUtility;
import app.novel.offline.RewardManager;
import app.ui.util.CommonUtils;

import ad.detail.view.AdViewController;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import net.TaskCallback;

import novel.ad.VelroRaRepository;

import adlog.AdEventType;

import util.StringUtils;

import prefs.PreferenceStore;

import novel.util.ClickThrottle;

import novel.ad.AdGate;
import novel.ad.PageMeta;
import novel.banner.AdEventDispatcher;
import novel.banner.BannerStateListener;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

import runtime.AppContext;

import event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class BraveLiaController {
    /**
     * Selects the illegal layouts in tryAddLargeVideo and suppresses the bitmap update and root
     * invalidation in handleAdData.
     */
    public boolean isIllegal = false;
    /**
     * Key under which ApplyAdDataRunnable caches the response in AdStore; a null or empty value
     * skips caching.
     */
    public String chapterId;
    /**
     * Supplies the title and source for adInfo and the source for the local text controller; it
     * may be null.
     */
    public PageMeta adParams;
    public BookPair adInfo; // ad item to show
    /**
     * Last applied response; handleAdData does nothing while it is null.
     */
    public AdResponse adData;
    /**
     * Built with this instance, so its runnables write back into this controller.
     */
    public TaskCallback<AdResponse> adDataCallback = new AdDataCallback(this);

    //  view side
    public NovelAdRootView adRootView;
    /**
     * Created in makeAdView when preparing starts; tryAddLargeVideo skips view setup while it is
     * null.
     */
    public AdViewController adManager;
    /**
     * Receives the visible ad view. adContainerBitmap, when the layout has it, receives a second
     * copy inflated from the matching bitmap layout.
     */
    public RelativeLayout adContainer;
    public RelativeLayout adContainerBitmap;

    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;

    /**
     * Volatile, so a state written on one thread is seen by reads on another without locking.
     */
    public volatile int adState; // 0 - empty; 1 - preparing; 2 - ready

    /**
     * Static, so every controller instance uses this one object as the key of the not-complete
     * subscription.
     */
    public static final Object eventKey = new Object();
    /**
     * When set, makeAdView shows the stored text reward instead of starting a fetch.
     */
    public boolean isLocalTextAd;
    /**
     * Parsed from preferences in makeAdView; null when nothing usable is stored.
     */
    public VideoReward jiliTextData;
    /**
     * Assigned by handleAdData on every path except adType 2.
     */
    public BannerStateListener adListener;

    /**
     * Builds the ad from adData according to adType. Type 1 tries a large video from the first
     * material and falls back to an image ad; success marks the slot ready, and failure posts
     * HideAdViewRunnable. Type 2 only reports a show stat and clears the tail-ad option, returning
     * before the listener is set. Any other type goes straight to creating the listener and
     * invalidating the root.
     */
    public static void handleAdData(BraveLiaController host) {
        if (host.adData == null) return;

        AdEventDispatcher.deferShow();
        boolean added = false;
        if (host.adData.adType == 1) {
            ExtraMaterials innerMaterial = VelroRaUtils.firstItemOf(host.adData);
            if (innerMaterial != null && innerMaterial.materials != null && innerMaterial.materials.size() != 0) {
                AdInfo videoMaterialInfo = innerMaterial.materials.get(0);
                if (videoMaterialInfo != null) {
                    boolean isValidVideoAd = false;
                    AdItem downloadOrLargeVideoInfo = null;
                    // Only the largeVideo and largeVideoDownload styles qualify, and only when the
                    // material yields a valid encourage item. Its style and count are copied onto
                    // that item so that tryAddLargeVideo can pick the layout.
                    if ("largeVideo".equals(videoMaterialInfo.style) || "largeVideoDownload".equals(videoMaterialInfo.style)) {
                        downloadOrLargeVideoInfo = videoMaterialInfo.getValidEncourage();
                        if (downloadOrLargeVideoInfo != null) {
                            downloadOrLargeVideoInfo.style = videoMaterialInfo.style;
                            downloadOrLargeVideoInfo.level = videoMaterialInfo.count;
                            isValidVideoAd = true;
                        }
                    }
                    if (isValidVideoAd) {
                        added = host.tryAddLargeVideo(downloadOrLargeVideoInfo);
                    }
                    // The image fallback needs adInfo's current bookInfo to have no valid
                    // encourage item, and both the root view and container to exist; otherwise
                    // nothing is added.
                    if (!added) {
                        BookPair adInfo = host.adInfo;
                        BookSource current;
                        if (adInfo != null
                                && (current = adInfo.current) != null
                                && current.bookInfo != null
                                && current.bookInfo.getValidEncourage() == null) {
                            if (host.adRootView != null && host.adContainer != null) {
                                // AFD image ad draw
                                host.adContainer.addView(ClickThrottle.createImageAdView(!host.isIllegal, true, adInfo));
                                added = true;
                            }
                        }
                    }
                }
            }
            if (added) {
                host.setAdState(2);
                // The bitmap update event is sent only when reading in portrait and not illegal.
                if (!NovelUtility.isLandscapeReader() && !host.isIllegal) {
                    StringUtils.postEvent("updateAdBitmap", "");
                }
                NovelLogger.log("adinside", "step1 in host: make AFD ad suc");
            } else {
                // The code below still runs after the hide is posted, so the listener is set even
                // for a hidden slot.
                NovelStatUtils.postToMain(new HideAdViewRunnable(host));
            }
        } else if (host.adData.adType == 2) {
            VelroRaUtils.reportDetailImageStat(AdEventType.SHOW);
            ReaderManager.getInstance(AppContext.get())
                    .setStringOption("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);
            return;
        }

        // Reached after type 1 whether or not an ad was added, and for any other type except 2.
        host.adListener = new AdEventListener(host);
        if (!host.isIllegal) {
            if (host.adRootView != null) {
                host.adRootView.invalidate();
            }
        }
    }

    /**
     * Returns true only after inflating and adding the video views. With no root view or no item
     * it returns false. When read mode is off it sets the ad show state to 3 and returns false,
     * which lets handleAdData try the image fallback.
     */
    public final boolean tryAddLargeVideo(AdItem outterAdItem) {
        if (adRootView == null || outterAdItem == null) {
            return false;
        }
        if (!CommonUtils.isReadModeEnabled()) {
            AdGate.setAdShowState(3);
            return false;
        }
        int viewLayoutId = 0, viewLayoutIdBitmap = 0;
        // The download style picks the download layouts, and any other style the plain ones. The
        // illegal flag replaces only the main layout, so the bitmap copy keeps the regular layout.
        // Example: largeVideo with isIllegal set inflates novel_view_ad_inner_large_video_illegal
        // plus novel_view_ad_inner_large_video_bitmap.
        if ("largeVideoDownload".equals(outterAdItem.style)) {
            viewLayoutId = R.layout.novel_view_ad_inner_large_video_download;
            viewLayoutIdBitmap = R.layout.novel_view_ad_inner_large_video_download_bitmap;
            if (isIllegal) {
                viewLayoutId = R.layout.novel_view_ad_inner_large_video_download_illegal;
            }
        } else {
            viewLayoutId = R.layout.novel_view_ad_inner_large_video;
            viewLayoutIdBitmap = R.layout.novel_view_ad_inner_large_video_bitmap;
            if (isIllegal) {
                viewLayoutId = R.layout.novel_view_ad_inner_large_video_illegal;
            }
        }
        // Inflated with no parent, so the addView below is what places the view; adContainer must
        // be non-null by this point.
        View adView = LayoutInflater.from(AppContext.get())
                .inflate(viewLayoutId, null);
        adContainer.addView(adView);
        if (adContainerBitmap != null) {
            View adViewBitmap = LayoutInflater.from(AppContext.get())
                    .inflate(viewLayoutIdBitmap, null);
            adContainerBitmap.addView(adViewBitmap);
        }
        // The book id and chapter lists are passed as null when adInfo or its current source is
        // missing.
        if (adManager != null) {
            String bookId = null;
            List<String> chapterTitles = null;
            List<String> chapterIds = null;
            if (adInfo != null && adInfo.current != null) {
                bookId = adInfo.current.bookId;
                chapterTitles = adInfo.current.chapterTitles;
                chapterIds = adInfo.current.chapterIds;
            }
            adManager.setupAdView(outterAdItem, adRootView, bookId, chapterTitles, chapterIds);
        }
        // A non-illegal slot defers the close; an illegal one collects the show URLs instead.
        if (!isIllegal) {
            AdEventDispatcher.deferClose();
        } else {
            VelroRaUtils.collectShowUrls();
        }
        return true;
    }

    // inflates the ad view and starts loading the ad data
    public void makeAdView() {
        NovelLogger.log("adinside", "step1.1 in host: makeAdView");
        // A ready slot is left as it is, so repeated calls do not inflate a second root.
        if (adState == 2) {
            return;
        }

        // Every call past the ready check inflates a fresh root and replaces all four view
        // references, dropping views from any earlier call.
        int adViewLayoutId = getAdLayoutId();

        View inflatedAdView = LayoutInflater.from(AppContext.get())
                .inflate(adViewLayoutId, null);
        adRootView = (NovelAdRootView) inflatedAdView;

        if (adRootView != null) {
            adContainer = adRootView.findViewById(R.id.ad_view_container);
            adContainerBitmap = adRootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = adRootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = adRootView.findViewById(R.id.ad_jili_text_view_layout);
        }
        // On the local text path a missing preference store yields an empty string. Empty or
        // unparseable text leaves jiliTextData null and returns before any view is shown.
        if (isLocalTextAd) {
            SharedPreferences preferences = PreferenceStore.get("NOVEL_SP_READER").preferences;
            String jiliTextDataStr = preferences == null
                    ? "" : preferences.getString("key_legal_content_jili_text_data", "");
            JSONObject object = null;
            VideoReward parsedTextData = null;
            if (!TextUtils.isEmpty(jiliTextDataStr)) {
                try {
                    object = new JSONObject(jiliTextDataStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    parsedTextData = new VideoReward(object);
                }
            }
            jiliTextData = parsedTextData;
            if (jiliTextData == null) {
                return;
            }
            // The source is empty when adParams is null.
            VelroRaEncourageController jiliTextController = new VelroRaEncourageController(
                    true,
                    jiliTextData,
                    adParams != null ? adParams.source : ""
            );
            jiliTextView.m(jiliTextData.doc).l(jiliTextController);
            jiliTextLayout.setVisibility(View.VISIBLE);
        } else if (adState != 1) {
            // preparing
            adManager = new AdViewController(!isIllegal);
            // The state becomes preparing before the cached response is delivered, so a call made
            // while it stays preparing inflates again but starts no second fetch.
            setAdState(1);

            // read a cached ad item directly
            AdResponse cachedAdData = null;
            VelroRaRepository service = VelroRaRepository.instance;
            // Takes one pending response off the repository queue if any. Otherwise null is
            // delivered, which the callback treats as a failure that hides the slot.
            if (VelroRaRepository.pendingAds != null && !VelroRaRepository.pendingAds.isEmpty()) {
                cachedAdData = (AdResponse) VelroRaRepository.pendingAds.pop();
            }
            // The preload starts whether or not a cached response was found, and the callback then
            // runs on this same thread with the cached value.
            service.startPreload(true, "");
            if (adDataCallback != null) {
                adDataCallback.onResult(cachedAdData);
            }
        }
    }

    /**
     * Always returns the portrait container layout, whatever the orientation.
     */
    public final int getAdLayoutId() {
        int viewLayoutId = R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
        return viewLayoutId;
    }

    /**
     * Logs every change. The values set here are 1 from makeAdView and 2 from handleAdData.
     */
    public void setAdState(int adState) {
        NovelLogger.log("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + adState);
        this.adState = adState;
    }

    public final void listenRewardNotComplete() {
        // listens for the reward video's not-complete event
        NovelStatUtils.subscribe(BraveLiaController.eventKey,
                NovelAdJiliVideoView.c_2.class, new TypedHandler() {
                    @Override
                    public void handle(Object obj) {
                        // The shared key is unregistered before the state is recorded, so the
                        // subscription is removed on its first event.
                        EventBus.getDefault().unregister(BraveLiaController.getEventKey());
                        AutoBuySettings.setEvaVideoState("reward_not_complete");
                    }
                });
    }

    /**
     * Static entry point used by AdViewAttachListener on attach.
     */
    public static void listenRewardIncompleteStatic(BraveLiaController controller) {
        controller.listenRewardNotComplete();
    }

    public static Object getEventKey() {
        return eventKey;
    }
    /**
     * Static accessors used by the callback runnables; the two setters return the value they
     * store.
     */
    public static AdResponse getAdData(BraveLiaController zhhhh) {
        return zhhhh.adData;
    }
    public static BookPair setAdInfo(BraveLiaController zhhhh, BookPair niubi) {
        zhhhh.adInfo = niubi;
        return niubi;
    }
    public static AdResponse setAdData(BraveLiaController zhhhh, AdResponse niubi) {
        zhhhh.adData = niubi;
        return niubi;
    }
    /**
     * Subscribes the reward handler with the given data; AdViewAttachListener calls it on each
     * attach.
     */
    public static void onJiliTextChanged(BraveLiaController controller, VideoReward videoReward) {
        controller.showRewardGuide(videoReward);
    }
    public static PageMeta getAdParams(BraveLiaController z) {return z.adParams;}

    public static String getChapterId(BraveLiaController z) {
        return z.chapterId;
    }

    public static VideoReward getJiliTextData(BraveLiaController z) {return z.jiliTextData;}

    // once the reward video completes, grants the reward and shows the reward success dialog
    public final void showRewardGuide(VideoReward reward) {
        // The subscription is keyed by this controller, which AdViewAttachListener unregisters on
        // detach.
        NovelStatUtils.subscribe(this, NovelAdJiliVideoView.d_2.class, new TypedHandler() {
            @Override
            public void handle(Object obj) {
                // Removing the subscription first means one event is handled per subscribe. If a
                // reward is already active, nothing more happens.
                EventBus.getDefault().unregister(BraveLiaController.this);
                if (RewardManager.getInstance().isRewardActive(null)) return;
                // Null data, as from an attach before makeAdView loaded any, only hides BraveLia.
                if (reward == null) {
                    AdGate.hideBraveLia();
                    return;
                }

                // The amount passed to grant: for time it is rewardNum times 1000, so "30" gives
                // 30000; for chapter it is rewardNum as is, so "3" gives 3. An unparsable number
                // or any other type leaves 0, and grant still runs.
                long seconds = 0;
                if (reward.rewardType.equals("time")) {
                    try {
                        seconds = Long.valueOf(reward.rewardNum) * 1000;
                    } catch (NumberFormatException e) {
                        NovelLogger.error(e);
                    }
                } else if (reward.rewardType.equals("chapter")) {
                    try {
                        seconds = Long.valueOf(reward.rewardNum);
                    } catch (NumberFormatException e) {
                        NovelLogger.error(e);
                    }
                }
                RewardManager.getInstance().grant(reward.rewardType, seconds);

                AdGate.hideBraveLia();

                // The video state is set to unclick before the dialog opens with the reward
                // attached.
                AutoBuySettings.setEvaVideoState("unclick");
                Intent intent = new Intent(AppContext.get(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "reward_ad_success_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("reward_ad_data_info", reward);
                // The new task is needed because the activity is started from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppContext.get().startActivity(intent);

            }
        });
    }

}
