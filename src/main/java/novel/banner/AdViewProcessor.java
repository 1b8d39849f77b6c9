/*
 * Builds and drives the ad view shown inside the reader. makeAdView inflates the root view, finds
 * its containers, creates both video controllers and hands a preloaded AdResponse to dataCallback.
 * renderAd then fills the containers from adData, trying a vertical video, a large video, a banner
 * image and finally a generic ad view, in that order. Attach listeners on the root view register
 * theme, reward and lifecycle handlers while it is on screen and unregister them on detach.
 * adState moves from 0 to 1 to 2, and the static page-view and player fields are shared by every
 * instance.
 */
package novel.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.hv.VelroRaHvPlayer;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.List;

import novel.ad.AdGate;
import novel.ad.PageMeta;
import adlog.AdEventType;
import app.reader.menu.AppState;
import novel.util.ClickThrottle;
import theme.ThemeListener;
import runtime.AppContext;
import app.novel.model.BookPair;
import app.novel.model.BookSource;
import app.novel.model.ReadSettings;
import app.chapter.AdInfo;
import app.chapter.AdItem;
import app.chapter.AdResponse;
import novel.ad.VelroRaRepository;
import app.chapter.ComposeAds;
import app.chapter.ExtraMaterials;
import app.chapter.NovelVideoStrategy;
import app.chapter.VideoReward;
import novel.shelf.NovelStatUtils;
import event.EventBus;
import ad.detail.view.DetailAdController;
import novel.ui.NovelLogger;
import novel.AdJumpManager;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelEmptyHolder;
import app.novel.offline.NovelUtility;
import app.book.ReaderManager;
import app.handler.TypedHandler;
import reward.RewardTextClickListener;
import net.TaskCallback;
import theme.ThemeSettings;
import util.StringUtils;
import app.ad.player.VelroRaVvManager;

public class AdViewProcessor implements View.OnClickListener, ThemeListener {
    /**
     * Page key and time of the latest reportPv call, shared by all instances, so page views are
     * compared across processors.
     */
    public static String lastPageKey;
    public static long lastPvTime;
    /**
     * Event bus key for the reward-not-complete handler; releasePlayers and both detach listeners
     * unregister it.
     */
    public static final Object eventKey = new Object();
    public VelroRaVvManager vvAdController;
    public AdResponse adData;
    public BookPair adItem;
    /**
     * When true, the illegal layout variants and the other branch of getAdLayoutId are used, the
     * reward text row is not set up, and several show statistics and view invalidations are
     * skipped.
     */
    public boolean illegal = false;
    /**
     * Changed only through setAdState. makeAdView does nothing when it is 2, and creates
     * controllers and loads data only when it is not 1.
     */
    public volatile int adState;
    public String sourceId;
    /**
     * Banner view and its URL, set once by showBannerAd and reloaded by applyTheme on each theme
     * change.
     */
    public NovelContainerImageView bannerImage;
    public String bannerUrl;
    public NovelAdRootView rootView;
    public View rootLayout;
    public RelativeLayout adContainer;
    public RelativeLayout adContainerBitmap;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    public DetailAdController hvAdController;
    public PageMeta readerInfo;
    /**
     * Receives the ad response; its callbacks set the ad show state and post follow-up work to the
     * main thread.
     */
    public TaskCallback<AdResponse> dataCallback = new AdDataCallback(this);
    /**
     * Replaced with a new AdStateListener on every render.
     */
    public BannerStateListener stateListener;

    /** Builds the ad views for freshly loaded ad data. */
    public static void renderAd(AdViewProcessor processor) {
        // Does nothing without adData. The root view's BC132_n tag is set to true up front,
        // whichever ad type follows and whether or not it succeeds.
        if (processor.adData != null) {
            View root = processor.rootView;
            if (root != null) {
                root.setTag(R.color.BC132_n, Boolean.TRUE);
            }
            // Stays null unless the reward branch below finds rewardInfo on the first strategy
            // entry.
            VideoReward reward = null;
            // A deferred show event is queued before the content is checked; a failed type-1
            // render may add a pending failure on top of it.
            AdEventDispatcher.deferShow();
            boolean enabled = AppState.isAdEnabled();
            int shown = 0;
            // The reward text row is set up only when ads are enabled, the processor is not
            // illegal, and the first strategy entry carries rewardInfo.
            if (enabled && !processor.illegal) {
                AdResponse data = processor.adData;
                if (data != null) {
                    ComposeAds extra = data.adInfo;
                    if (extra != null) {
                        List<NovelVideoStrategy> entries = extra.ads;
                        if (entries != null && !entries.isEmpty() && entries.get(0) != null
                                && processor.adData.adInfo.ads.get(0).rewardInfo != null) {
                            reward = processor.adData.adInfo.ads.get(0).rewardInfo;
                            String tips = reward.doc;
                            PageMeta meta;
                            // The listener gets the page key of readerInfo, or an empty string
                            // when readerInfo is null.
                            RewardTextClickListener clickListener = new RewardTextClickListener(reward,
                                    (meta = processor.readerInfo) == null ? "" : meta.pageKey);
                            processor.jiliTextView.m(tips).l(clickListener);
                            processor.jiliTextLayout.setVisibility(View.VISIBLE);
                            if (!NovelUtility.isLandscapeReader()) {
                                StringUtils.logEvent("updateAdBitmap", "");
                            }
                        }
                    }
                }
            }
            AdResponse data = processor.adData;
            // Type 1 builds views from the first material. Type 2 only reports a show statistic.
            // Any other type builds nothing, but the listeners below are still installed.
            int showType = data.adType;
            if (showType == 1) {
                // Any null or empty link from the response down to the first material leaves shown
                // at 0, which leads to the failure branch.
                ExtraMaterials composeAds = VelroRaUtils.firstItemOf(data);
                if (composeAds != null) {
                    List<AdInfo> ads = composeAds.materials;
                    if (ads != null && ads.size() != 0) {
                        AdInfo info = ads.get(0);
                        if (info != null) {
                            ReadSettings settings = processor.adData.abTest;
                            AdItem item;
                            boolean verticalShown;
                            // A vertical video is tried only for the two vertical styles and only
                            // when the material has a valid encourage item. That item receives the
                            // material's style and extra parameters before binding.
                            if (("largeVideoVertical".equals(info.style) || "largeVideoDownloadVertical".equals(info.style))
                                    && (item = info.getValidEncourage()) != null) {
                                item.style = info.style;
                                item.videoExtra = info.extraParam;
                                verticalShown = processor.showVerticalVideo(item, settings);
                            } else {
                                verticalShown = false;
                            }
                            // shown becomes 1 as soon as one step of the chain succeeds, so later
                            // steps are not tried.
                            if (!verticalShown) {
                                ReadSettings largeSettings = processor.adData.abTest;
                                AdItem largeItem;
                                boolean largeShown;
                                // The large-video step takes the style but not the extra
                                // parameters.
                                if (("largeVideo".equals(info.style) || "largeVideoDownload".equals(info.style))
                                        && (largeItem = info.getValidEncourage()) != null) {
                                    largeItem.style = info.style;
                                    largeShown = processor.showLargeVideo(largeItem, largeSettings);
                                } else {
                                    largeShown = false;
                                }
                                // The generic view is added only when the current book info has no
                                // valid encourage item and rootView and adContainer both exist;
                                // otherwise shown stays 0.
                                if (!largeShown && !processor.showBannerAd(info)) {
                                    BookPair pair = processor.adItem;
                                    if (pair != null) {
                                        BookSource current = pair.current;
                                        if (current != null) {
                                            AdInfo currentInfo = current.bookInfo;
                                            if (currentInfo != null && currentInfo.getValidEncourage() == null
                                                    && processor.rootView != null) {
                                                ViewGroup container = processor.adContainer;
                                                if (container != null) {
                                                    container.addView(ClickThrottle.createAdView(!processor.illegal, false, pair));
                                                    shown = 1;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    shown = 1;
                                }
                            } else {
                                shown = 1;
                            }
                        }
                    }
                }
                // Example: a "banner" material with one image makes showBannerAd return true, so
                // shown is 1, this branch applies the theme, and the state becomes ready.
                if (shown != 0) {
                    processor.applyTheme(ThemeSettings.isNightMode());
                    processor.setAdState(2);
                    if (!NovelUtility.isLandscapeReader() && !processor.illegal) {
                        StringUtils.logEvent("updateAdBitmap", "");
                    }
                    NovelLogger.log("adinside", "step1 in host: make AFD ad suc");
                } else {
                    // In landscape, a discard and a content error are reported at once; in
                    // portrait, only a pending failure is marked. Both cases then set show state 3
                    // and post HideAdRunnable.
                    if (NovelUtility.isLandscapeReader()) {
                        VelroRaUtils.reportDetailImageStat(AdEventType.DISCARD);
                        VelroRaUtils.reportBookAdStat("adcontenterror");
                    } else {
                        AdEventDispatcher.pendingFail = true;
                    }
                    NovelLogger.log("adinside", "show afd ad fail\uff0c hide ad");
                    AdGate.setAdShowState(3);
                    NovelStatUtils.postToMain(new HideAdRunnable(processor));
                }
            } else if (showType == 2) {
                VelroRaUtils.reportDetailImageStat(AdEventType.SHOW);
            }
            // These listeners are installed for every ad type, including a failed render. The
            // attach listener carries the reward found above, which may be null.
            processor.stateListener = new AdStateListener(processor);
            processor.rootView.addOnAttachStateChangeListener(new AdWindowAttachListener(processor, reward));
            if (!processor.illegal) {
                View view = processor.rootView;
                if (view != null) {
                    view.invalidate();
                }
            }
        }
    }

    /**
     * Static, so it acts on the shared player state of both controllers, not on an instance. It
     * unregisters the reward-not-complete handler, stops the hv player, releases the vv player,
     * and nulls every related static field.
     */
    public static void releasePlayers() {
        Object key = AdViewProcessor.eventKey;
        if (key != null) {
            EventBus.getInstance().unregister(key);
        }
        VelroRaHvPlayer hvPlayer = DetailAdController.hvPlayer;
        if (hvPlayer != null) {
            hvPlayer.stopPlayback();
        }
        DetailAdController.hvPlayer = null;
        DetailAdController.adData = null;
        DetailAdController.coverView = null;
        DetailAdController.sourceId = null;
        DetailAdController.adConfig = null;
        DetailAdController.hideRunnable = null;
        NovelAdVvPlayer vvPlayer = VelroRaVvManager.player;
        if (vvPlayer != null) {
            vvPlayer.release();
        }
        VelroRaVvManager.player = null;
        VelroRaVvManager.currentAd = null;
        VelroRaVvManager.coverView = null;
        VelroRaVvManager.adId = null;
    }

    /**
     * Returns false without a root view or item. It also returns false when ads are disabled,
     * after setting show state 3. Otherwise it inflates a playback layout into adContainer and a
     * bitmap layout into adContainerBitmap, binds the item through vvAdController with the current
     * book id, and returns true.
     */
    public final boolean showVerticalVideo(AdItem item, ReadSettings settings) {
        NovelAdRootView root = this.rootView;
        boolean fallback = false;
        if (root != null && item != null) {
            if (!AppState.isAdEnabled()) {
                AdGate.setAdShowState(3);
                return false;
            }
            // Illegal selects the illegal layout. Otherwise, portrait without useSmall picks the
            // large layout and anything else picks the small one. Example: portrait, settings
            // null, not illegal gives vv_large and the large bitmap layout.
            int layoutId = illegal ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_vertical_video_illegal
                    : !NovelUtility.isLandscapeReader() && (settings == null || !settings.useSmall)
                    ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large
                    : com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small;
            int bitmapLayoutId = settings != null && settings.useSmall ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small_bitmap
                    : com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large_bitmap;
            ViewGroup container = this.adContainer;
            LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
            String source = null;
            // adContainer is used without a check, so makeAdView must have found it first.
            container.addView(inflater.inflate(layoutId, null));
            ViewGroup bitmapContainer = this.adContainerBitmap;
            if (bitmapContainer != null) {
                bitmapContainer.addView(LayoutInflater.from(AppContext.getContext()).inflate(bitmapLayoutId, null));
            }
            // The book id stays null when adItem or its current source is missing; the item is
            // still bound.
            VelroRaVvManager vvManager = vvAdController;
            if (vvManager != null) {
                BookPair pair = adItem;
                if (pair != null) {
                    BookSource current = pair.current;
                    if (current != null) {
                        source = current.bookId;
                    }
                }
                vvManager.bindAd(item, this.rootView, source, settings);
            }
            // The tag is true only when settings ask for the small or folded form; with null
            // settings it is false.
            this.rootView.setTag(R.color.BC132_n, Boolean.valueOf(settings != null && (settings.useSmall || settings.useFold) ? true : fallback));
            AdEventDispatcher.pendingShow = true;
            return true;
        }
        return false;
    }

    /**
     * Follows adItem to its current source and that source's book info. Returns null at the first
     * missing link, otherwise the info's valid encourage item.
     */
    public AdItem getAdContent() {
        AdInfo adInfo;
        if (this.adItem == null || this.adItem.current == null || (adInfo = this.adItem.current.bookInfo) == null) {
            return null;
        }
        return adInfo.getValidEncourage();
    }

    /** Reports a page view at most once per second and only when the page changed. */
    public final void reportPv() {
        // lastPvTime and lastPageKey are updated on every call, even when nothing is reported, so
        // the one-second gap counts from the latest call. Example: calls at 0 ms and 500 ms; a
        // call at 1200 ms on a new page still reports nothing, because only 700 ms have passed.
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastPvTime;
        lastPvTime = currentTimeMillis;
        String pageKey = ReaderPosition.getInstance().pageKey;
        boolean changed = !TextUtils.equals(pageKey, lastPageKey);
        lastPageKey = pageKey;
        // Landscape reading and illegal processors never report here, whatever the timing.
        if (interval >= 1000L && changed && !NovelUtility.isLandscapeReader() && !illegal) {
            AdEventDispatcher.flushShowEvents();
            AdEventDispatcher.flushVideoEvents();
            NovelLogger.log("bannerAls", "adinside show pv");
        }
    }

    public void makeAdView(Context context) {
        NovelLogger.log("adinside", "step1.1 in host: makeAdView");
        // Once the state is ready, nothing is rebuilt.
        if (this.adState == 2) {
            return;
        }
        // The root view is inflated again on each call before ready, using the layout from
        // getAdLayoutId. The cast requires that layout's root to be a NovelAdRootView.
        this.rootView = (NovelAdRootView) LayoutInflater.from(AppContext.getContext()).inflate(getAdLayoutId(), null);
        NovelAdRootView velroRaRootView = this.rootView;
        if (velroRaRootView != null) {
            // The root view is linked back to this processor before the child views are looked up.
            velroRaRootView.setAdViewProcessor(this);
            this.rootLayout = this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_root_layout);
            this.adContainer = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            RelativeLayout relativeLayout = this.adContainer;
            if (relativeLayout != null) {
                relativeLayout.setTag("ad_view_container");
            }
            this.adContainerBitmap = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container_bitmap);
            this.jiliTextView = (NovelAdInnerJiliTextView) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view);
            this.jiliTextLayout = (RelativeLayout) this.rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view_layout);
        }
        if (this.rootLayout != null) {
            this.rootLayout.setOnClickListener(this);
        }
        // The lifecycle callback is in the reader lifecycle dispatcher only while the root view is
        // attached.
        AdLifecycleCallback lifecycle = new AdLifecycleCallback(this);
        this.rootView.addOnAttachStateChangeListener(new ProcessorAttachListener(this, lifecycle));
        // This check stops a second call during preparation (state 1) from creating new
        // controllers and taking another preloaded response.
        if (this.adState != 1) {
            // Both controllers get the inverse of illegal.
            this.hvAdController = new DetailAdController(!this.illegal);
            this.vvAdController = new VelroRaVvManager(!this.illegal);
            setAdState(1);
            // the page shows a preloaded ad (bound on the main thread), and the preload refills
            AdResponse cachedAdData = VelroRaRepository.pendingAds.isEmpty() ? null : VelroRaRepository.pendingAds.pop();
            VelroRaRepository.instance.startPreload(true, "");
            this.dataCallback.onResult(cachedAdData);
            if (this.rootView != null) {
                this.rootView.setTag(R.color.BC132_n, Boolean.TRUE);
            }
            if (!NovelUtility.isLandscapeReader()) {
                StringUtils.logEvent("updateAdBitmap", "");
            }
            // The state becomes ready right after the data is handed on; renderAd also sets it
            // when a type-1 render succeeds.
            applyTheme(ThemeSettings.isNightMode());
            setAdState(2);
            if (!NovelUtility.isLandscapeReader() && !this.illegal) {
                StringUtils.logEvent("updateAdBitmap", "");
            }
            // This path attaches RewardAdAttachListener, which builds a time reward from
            // preferences instead of using the response's reward.
            this.rootView.addOnAttachStateChangeListener(new RewardAdAttachListener(this));
            if (!this.illegal) {
                if (this.rootView != null) {
                    this.rootView.invalidate();
                }
            }
        }
    }

    /**
     * Same flow as showVerticalVideo, but bound through hvAdController and without setting the
     * root view tag. The "largeVideoDownload" style picks the download layouts and any other style
     * the plain ones. Illegal swaps in the illegal playback layout but keeps the same bitmap
     * layout.
     */
    public final boolean showLargeVideo(AdItem item, ReadSettings settings) {
        if (this.rootView != null && item != null) {
            if (!AppState.isAdEnabled()) {
                AdGate.setAdShowState(3);
                return false;
            }
            int layoutId;
            int bitmapLayoutId;
            if ("largeVideoDownload".equals(item.style)) {
                layoutId = illegal ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_illegal
                        : com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download;
                bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_bitmap;
            } else {
                layoutId = illegal ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_illegal
                        : com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video;
                bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_bitmap;
            }
            ViewGroup container = this.adContainer;
            LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
            String source = null;
            // As in showVerticalVideo, adContainer must already exist.
            container.addView(inflater.inflate(layoutId, null));
            ViewGroup bitmapContainer = this.adContainerBitmap;
            if (bitmapContainer != null) {
                bitmapContainer.addView(LayoutInflater.from(AppContext.getContext())
                        .inflate(bitmapLayoutId, null));
            }
            DetailAdController hvController = hvAdController;
            if (hvController != null) {
                BookPair pair = adItem;
                if (pair != null) {
                    BookSource current = pair.current;
                    if (current != null) {
                        source = current.bookId;
                    }
                }
                hvController.bindAd(item, this.rootView, source, settings);
            }
            // An illegal processor marks the pending banner show flag; otherwise the plain pending
            // show flag is marked.
            if (illegal) {
                AdEventDispatcher.pendingBannerShow = true;
            } else {
                AdEventDispatcher.pendingShow = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Static bridges that the listener and callback classes in this package use to reach this
     * instance's members.
     */
    public static void onThemeChangeTrigger(AdViewProcessor processor) {
        processor.registerThemeListener();
    }

    public static void onRewardTrigger(AdViewProcessor processor) {
        processor.registerRewardListener();
    }

    public static BookPair getAdItem(AdViewProcessor processor) {
        return processor.adItem;
    }

    public static PageMeta getReaderInfo(AdViewProcessor processor) {
        return processor.readerInfo;
    }

    public static String getSourceId(AdViewProcessor processor) {
        return processor.sourceId;
    }

    public static DetailAdController getHvAdController(AdViewProcessor processor) {
        return processor.hvAdController;
    }

    public static VelroRaVvManager getVvAdController(AdViewProcessor processor) {
        return processor.vvAdController;
    }

    public static void triggerPv(AdViewProcessor processor) {
        processor.reportPv();
    }

    /**
     * Both setters return the value they store.
     */
    public static BookPair setAdItem(AdViewProcessor processor, BookPair pair) {
        processor.adItem = pair;
        return pair;
    }

    public static AdResponse setAdData(AdViewProcessor processor, AdResponse data) {
        processor.adData = data;
        return data;
    }

    public static void setJumpAction(AdViewProcessor processor, VideoReward reward) {
        processor.registerRewardCompleteListener(reward);
    }

    public static boolean isIllegal(AdViewProcessor processor) {
        return processor.illegal;
    }

    public static AdResponse getAdData(AdViewProcessor processor) {
        return processor.adData;
    }

    public boolean shouldHideAd() {
        return false;
    }

    /**
     * The handler is registered under the theme-change tag, which the detach listeners unregister.
     */
    public final void registerThemeListener() {
        NovelStatUtils.register("EVENT_TAG_THEME_CHANGE", NovelEmptyHolder.class, new RechargeSuccessCallback(this));
    }

    /**
     * The handler unregisters eventKey on its first event, so it runs once per registration, and
     * then marks the reward video as not completed.
     */
    public final void registerRewardListener() {
        NovelStatUtils.register(eventKey, NovelAdJiliVideoView.c_2.class, new TypedHandler<Object>() {
            @Override
            public void handle(Object event) {
                EventBus.getInstance().unregister(AdViewProcessor.eventKey);
                AutoBuySettings.setEvaVideoState("reward_not_complete");
            }
        });
    }

    public void resetAdState() {
        setAdState(0);
    }

    /**
     * Each change is logged, and the log text gives the meaning of 0, 1 and 2.
     */
    public void setAdState(int i) {
        NovelLogger.log("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + i);
        this.adState = i;
    }

    @Override
    public void applyTheme(boolean z) {
        // Needs the root view for its context; the background color is read from the reader theme.
        if (this.rootView == null) {
            return;
        }
        Context context = this.rootView.getContext();
        context.getResources();
        int readerThemeColor = VelroRaUtils.getReaderThemeColor(context);
        // Any exception from the views or the reader option is logged and not rethrown.
        try {
            if (this.rootLayout != null) {
                this.rootLayout.setBackgroundColor(readerThemeColor);
            }
            // The banner is reloaded and its parent repainted only after showBannerAd has set both
            // the image and the URL.
            if (this.bannerImage != null && !TextUtils.isEmpty(this.bannerUrl)) {
                this.bannerImage.setImageURI(this.bannerUrl);
                ViewParent parent = this.bannerImage.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(readerThemeColor);
                }
            }
            ReaderManager.getInstance(AppContext.getContext()).setStringOption("updateAdBitmap", "");
        } catch (Exception e) {
            NovelLogger.logError(e);
        }
    }

    /**
     * Registered with the processor itself as key, and unregistered on the first event, so the
     * reward is granted once per registration. Nothing happens during an active free period. With
     * no reward, the reader is only refreshed. A "time" reward multiplies rewardNum by 1000, so
     * "900" gives 900000; a "chapter" reward uses the number as it is.
     */
    public final void registerRewardCompleteListener(final VideoReward reward) {
        NovelStatUtils.register(this, NovelAdJiliVideoView.d_2.class, new TypedHandler<Object>() {
            @Override
            public void handle(Object event) {
                AdViewProcessor processor = AdViewProcessor.this;
                EventBus.getInstance().unregister(processor);
                if (!AdJumpManager.getInstance().isInFreePeriod(null)) {
                    VideoReward current = reward;
                    if (current == null) {
                        AdGate.refreshReader();
                    } else {
                        // A number that fails to parse, or a reward type other than the two
                        // handled, leaves the value at 0, and the free period still starts with
                        // it.
                        long value = 0L;
                        if (current.rewardType.equals("time")) {
                            try {
                                value = Long.valueOf(reward.rewardNum) * 1000L;
                            } catch (NumberFormatException e) {
                                NovelLogger.logError(e);
                            }
                        } else if (reward.rewardType.equals("chapter")) {
                            try {
                                value = Long.valueOf(reward.rewardNum);
                            } catch (NumberFormatException e) {
                                NovelLogger.logError(e);
                            }
                        }
                        AdJumpManager.getInstance().startFreePeriod(reward.rewardType, value);
                        AdGate.refreshReader();
                        AutoBuySettings.setEvaVideoState("unclick");
                    }
                }
            }
        });
    }

    /**
     * Returns false unless the material has the "banner" style and at least one image, and a root
     * view exists. Only the first call builds the banner: it clears the root, pads it, and adds
     * the banner layout at full width and wrapped height, with the first image URL and a click
     * listener. Later calls reuse that view and URL. Each successful call sends a show statistic
     * and reloads the image.
     */
    @SuppressLint("PrivateResource")
    public final boolean showBannerAd(AdInfo info) {
        if (info == null) {
            return false;
        }
        if (!"banner".equals(info.style)) {
            return false;
        }
        if (info.images == null || info.images.size() == 0 || this.rootView == null) {
            return false;
        }
        NovelLogger.log("ReaderAdViewProcessor", "showBanner ad");
        if (this.bannerImage == null) {
            this.rootView.removeAllViews();
            View root = this.rootView;
            root.setPadding(0,
                    root.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_20dp), 0,
                    this.rootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_4dp));
            View inflate = LayoutInflater.from(this.rootView.getContext()).inflate(com.example.novelaarmerge.R.layout.reader_ad_banner, this.rootView, false);
            this.bannerImage = (NovelContainerImageView) inflate.findViewById(com.example.novelaarmerge.R.id.ad_banner_inside);
            this.bannerUrl = info.images.get(0);
            this.bannerImage.setOnClickListener(new AdBannerClickListener(this, info));
            this.rootView.addView(inflate, -1, -2);
        }
        VelroRaUtils.sendReaderAdStat("show", "yunyingencodechapter");
        this.bannerImage.setImageURI(this.bannerUrl);
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Landscape reading or an illegal processor selects the portrait list-view container layout;
     * otherwise the empty container layout is used.
     */
    public final int getAdLayoutId() {
        return ((NovelUtility.isLandscapeReader() || this.illegal) ? 0 : 1) == 0 ? com.example.novelaarmerge.R.layout.novel_inner_ad_container_portrait_listview_layout : com.example.novelaarmerge.R.layout.novel_ad_empty_container;
    }
}
