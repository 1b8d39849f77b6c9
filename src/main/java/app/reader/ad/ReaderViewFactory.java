/*
 * Builds and caches the views the reader asks for by type string: inline ad views, chapter-end ad
 * views, recommendation cards, the bottom bar and operate banners. Inline ad processors live in
 * readerAdCache and chapter-end controllers in chapterAdCache, both keyed by the id the caller
 * passes, so a page shown again reuses its entry instead of building a new one. currentAdState and
 * chapterAd hold the most recently requested entries. bindAdView reads currentAdState again when
 * the lifecycle listener reports a view becoming visible, and unbindAdView runs when one hides.
 * Callers reach everything through the process-wide instance from getInstance.
 */
package app.reader.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.operate.litereader.view.BookRecommedView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.ad.player.VelroRaVvManager;
import app.novel.offline.NovelUtility;
import app.novel.reader.BottomBarView;
import app.recommend.RecommendClickListener;
import app.recommend.RecommendManager;
import app.recommend.model.RecommendItem;
import app.recommend.pool.RecommendPool;
import prefs.PreferenceStore;
import theme.ThemeSettings;
import runtime.AppContext;
import novel.util.ClickThrottle;
import ad.detail.view.DetailAdController;
import bravelia.AdViewAttachListener;
import bravelia.BraveLiaController;
import novel.ad.VelroRaRepository;
import novel.ad.PageMeta;
import novel.banner.AdViewProcessor;
import novel.ui.NovelLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderViewFactory {
    public static ReaderViewFactory instance = null;
    /**
     * LruCache counts entries here, so at most three inline ad processors are kept; the least
     * recently used one is evicted and unregistered.
     */
    public AdViewCacheById readerAdCache = new AdViewCacheById(3);
    /**
     * Applies the same three-entry limit to chapter-end controllers, keyed by chapter data id.
     */
    public AdViewLruCache chapterAdCache = new AdViewLruCache(3);
    /**
     * The last processor requested or bound. bindAdView keeps using it when dataId is empty or not
     * cached.
     */
    public AdViewProcessor currentAdState;
    public BraveLiaController chapterAd;

    /**
     * Created lazily on the first call, with a second null check under the class lock so
     * concurrent first calls share one instance.
     */
    public static ReaderViewFactory getInstance() {
        if (instance == null) {
            synchronized(ReaderViewFactory.class) {
                if (instance == null) {
                    instance = new ReaderViewFactory();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for an empty type and for any type other than get_ad_view.
     */
    public View getAdView(String type, String params, String dataId) {
        View ADView = null;
        if (!TextUtils.isEmpty(type)) {
            byte kind = -1;
            if (type.equals("get_ad_view")) {
                kind = 0;
            }

            switch(kind) {
                case 0:
                    NovelLogger.log("adinside", "type = " + type + ";" + "params" + "=" + params + ";" + "dataId" + "=" + dataId);
                    // Landscape readers get a fresh processor on every call that is never cached.
                    // Portrait readers reuse the one stored under dataId, and a miss creates and
                    // registers one.
                    if (NovelUtility.isLandscapeReader()) {
                        currentAdState = new AdViewProcessor();
                    } else {
                        currentAdState = (AdViewProcessor)readerAdCache.get(dataId);
                        if (currentAdState == null) {
                            currentAdState = new AdViewProcessor();
                            readerAdCache.putItem(dataId, currentAdState);
                        }
                    }

                    Context context = AppContext.getContext();
                    currentAdState.sourceId = dataId;
                    NovelLogger.log("adinside", "step1 in host: getAdView mAdState = " + currentAdState.adState);
                    // The view is built only while adState is 0; otherwise the processor's
                    // existing rootView is returned as it is.
                    if (currentAdState.adState == 0) {
                        // params needs at least four colon-separated parts. For "x:y:z:2",
                        // PageMeta gets "x" as its second argument and the ad at index 2 supplies
                        // its extra, or an empty string when there is none. A fourth part that is
                        // not an integer makes Integer.valueOf throw.
                        if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(params) && params.split(":").length >= 4) {
                            String[] stringList = params.split(":");
                            // The key for the indexed ad lookup is the catalog timestamp as text,
                            // not a value taken from params.
                            String bookId = String.valueOf(NovelUtility.getCatalogTimestamp());
                            int index = Integer.valueOf(stringList[3]);
                            VelroRaRepository adRepo = VelroRaRepository.instance;
                            novel.ad.AdInfo adItem = adRepo.getIndexedAd(bookId, index);
                            currentAdState.readerInfo = new PageMeta(bookId, stringList[0], Boolean.TRUE, adItem != null ? adItem.extra : "", adRepo.getListener());
                        }

                        currentAdState.makeAdView(context);
                    }

                    // Falls through into default, which returns the view set here.
                    ADView = currentAdState.rootView;
                default:
                    return (View)ADView;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null in landscape, or when the reader preference key_can_show_chapter_end_ad is
     * false; the preference counts as true when the store has no preferences.
     */
    public View getChapterEndAdView(boolean isLocalTextAd, String params, String dataId) {
        NovelAdRootView ADView = null;
        if (!NovelUtility.isLandscapeReader()) {
            // Cached per dataId like inline ads, and a miss creates and registers a controller.
            // The two fields below are set on every call, whether the entry was cached or not.
            chapterAd = (BraveLiaController)chapterAdCache.get(dataId);
            if (chapterAd == null) {
                chapterAd = new BraveLiaController();
                chapterAdCache.putItem(dataId, chapterAd);
            }

            chapterAd.isLocalTextAd = isLocalTextAd;
            chapterAd.chapterId = dataId;
            SharedPreferences prefs = PreferenceStore.getStore("NOVEL_SP_READER").preferences;
            boolean canShow = prefs != null ? prefs.getBoolean("key_can_show_chapter_end_ad", true) : true;
            if (canShow) {
                if (chapterAd.adState == 0) {
                    if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(params) && params.split(":").length >= 4) {
                        String[] stringList = params.split(":");
                        String bookId = String.valueOf(NovelUtility.getCatalogTimestamp());
                        int index = Integer.valueOf(stringList[3]);
                        VelroRaRepository adRepo = VelroRaRepository.instance;
                        novel.ad.AdInfo adItem = adRepo.getIndexedAd(bookId, index);
                        chapterAd.adParams = new PageMeta(bookId, stringList[0], Boolean.TRUE, adItem != null ? adItem.extra : "", adRepo.getListener());
                    }

                    // The attach listener is added only when the view is built, so a reused
                    // controller does not get a second one.
                    chapterAd.makeAdView();
                    View rootView = chapterAd.adRootView;
                    if (rootView != null) {
                        rootView.addOnAttachStateChangeListener(new AdViewAttachListener(chapterAd));
                    }
                }

                ADView = chapterAd.adRootView;
            }
        }

        return ADView;
    }

    /**
     * Makes the cached processor for dataId current when there is one, then themes and refreshes
     * whichever processor is current against the given view.
     */
    public void bindAdView(String dataId, View adView) {
        if (!TextUtils.isEmpty(dataId)) {
            AdViewProcessor thisAdState = (AdViewProcessor)readerAdCache.get(dataId);
            if (thisAdState != null) {
                currentAdState = thisAdState;
            }
        }

        // Attaches click throttling to the ad_view_container inside adView; unbindAdView detaches
        // it from the same container.
        if (adView != null) {
            ViewGroup vg = (ViewGroup)adView.findViewById(R.id.ad_view_container);
            ClickThrottle.attachAdContainer(vg);
        }

        // Sets the night-mode flag first, then each of the two controllers refreshes only when it
        // is present, both with the same ad content and view.
        if (currentAdState != null) {
            currentAdState.applyTheme(ThemeSettings.isNightMode());
            if (currentAdState.hvAdController != null) {
                currentAdState.hvAdController.refreshAd(currentAdState.getAdContent(), adView);
            }

            if (currentAdState.vvAdController != null) {
                currentAdState.vvAdController.postRefresh(currentAdState.getAdContent(), adView);
            }
        }

    }

    /**
     * Does not use dataId. Besides detaching the throttle, it stops playback and updates the title
     * state through static calls, whichever ad was shown.
     */
    public void unbindAdView(String dataId, View adView) {
        if (adView != null) {
            ViewGroup vg = (ViewGroup)adView.findViewById(R.id.ad_view_container);
            ClickThrottle.detachAdContainer(vg);
        }

        DetailAdController.stopPlayback(true);
        VelroRaVvManager.handleTitleState(true);
    }

    /**
     * Maps four type strings to views; an empty or unknown type returns null.
     */
    public View getIxleTiaView(String type, String params) {
        if (TextUtils.isEmpty(type)) {
            return null;
        } else {
            byte kind = -1;
            if (type.equals("get_book_recommend_view")) {
                kind = 0;
            } else if (type.equals("get_lite_reader_ad_view")) {
                kind = 1;
            } else if (type.equals("get_bottom_view")) {
                kind = 2;
            } else if (type.equals("get_lite_reader_ad_banner_view")) {
                kind = 3;
            }

            View resultView;
            switch(kind) {
                case 0:
                    RecommendManager manager = RecommendManager.getInstance();
                    resultView = null;
                    if (manager.pool != null && !TextUtils.isEmpty(params)) {
                        boolean isTrans = false;
                        String chapterId = "";
                        String itemType = "";
                        String source = "";
                        String[] paramArray = params.split("--");
                        // Any split other than exactly four parts leaves the defaults: no chapter
                        // id, isTrans false and an empty itemType. For "12--trans--card--feed",
                        // chapterId is "12", isTrans is true and itemType is "card".
                        if (paramArray != null && paramArray.length == 4) {
                            chapterId = paramArray[0];
                            isTrans = "trans".equals(paramArray[1]);
                            itemType = paramArray[2];
                            source = paramArray[3];
                        }

                        // an item already shown for these params is reused, otherwise the next pending one is taken
                        RecommendPool pool = manager.pool;
                        Map<String, RecommendItem> assigned = pool.assignedItems;
                        Set<String> keys;
                        RecommendItem selectItem = null;
                        // The whole params string is the key, so the same chapter with a different
                        // item type or source gets its own item.
                        if (assigned != null && assigned.size() > 0 && (keys = pool.assignedItems.keySet()) != null && keys.contains(params)) {
                            selectItem = pool.assignedItems.get(params);
                        }

                        if (selectItem == null) {
                            if (pool.pendingItems == null) {
                                pool.pendingItems = new ArrayList<>();
                            }
                            if (pool.pendingItems.size() > 0) {
                                // Takes the head of the queue and asks for more when fewer than
                                // reserveCount + 3 remain: with reserveCount 2, four items left
                                // after removal is below 5 and triggers requestMore.
                                selectItem = pool.pendingItems.remove(0);
                                if (pool.pendingItems.size() < pool.reserveCount + 3) {
                                    pool.requestMore();
                                }
                                if (selectItem != null) {
                                    pool.assignedItems.put(params, selectItem);
                                }
                            } else {
                                // An empty queue asks for more, and this call returns null because
                                // no item was selected.
                                pool.requestMore();
                            }
                        }

                        if (selectItem != null) {
                            BookRecommedView recommendView = new BookRecommedView(AppContext.getContext());
                            resultView = recommendView;
                            recommendView.setItemType(itemType);
                            recommendView.setNight(ThemeSettings.isNightMode());
                            recommendView.bindItem(selectItem);
                            recommendView.setOnClickListener(new RecommendClickListener(manager, selectItem, chapterId, isTrans));
                            // A show report is sent every time a card view is built, including
                            // when a reused item is built again for the same params.
                            manager.report("show", chapterId, isTrans);
                        }
                    }
                    break;
                case 1:
                    // Keyed by params rather than a data id. The processor is marked illegal and
                    // its view is built on every call, whatever its adState.
                    currentAdState = (AdViewProcessor)readerAdCache.get(params);
                    if (currentAdState == null) {
                        currentAdState = new AdViewProcessor();
                        readerAdCache.putItem(params, currentAdState);
                    }

                    currentAdState.sourceId = params;
                    currentAdState.illegal = true;
                    currentAdState.makeAdView(AppContext.getContext());
                    resultView = currentAdState.rootView;
                    break;
                case 2:
                    // Returns the bottom bar's existing container rather than building a view.
                    resultView = BottomBarView.getInstance().container;
                    break;
                case 3:
                    // params must be a JSON object; image and scheme default to empty strings and
                    // hasCloseBtn to false when they are absent.
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            JSONObject bannerJson = new JSONObject(params);
                            String image = bannerJson.optString("image");
                            String scheme = bannerJson.optString("scheme");
                            boolean hasCloseBtn = bannerJson.optBoolean("hasCloseBtn");
                            ReaderOperateBannerView operateBannerView = new ReaderOperateBannerView(AppContext.getContext());
                            operateBannerView.setData(image, scheme, hasCloseBtn);
                            resultView = operateBannerView;
                            // Breaks only on success; a parse error or empty params falls through
                            // into default and returns null.
                            break;
                        } catch (JSONException e) {
                            NovelLogger.log("ReaderViewFactory", "getIxleTiaBannerAdView ERROR:" + e.getMessage());
                        }
                    }
                default:
                    resultView = null;
            }

            return (View)resultView;
        }
    }
}
