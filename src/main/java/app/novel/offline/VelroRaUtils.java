/*
 * Static helpers for the novel reader's ads and statistics, reading state held by AdInfoStore,
 * AdStore, ReaderViewFactory and ReaderDataHolder.repository. The current ad is found by taking
 * AdInfoStore's curPageId, fetching that page's AdResponse and walking to its first strategy,
 * first ExtraMaterials and first AdInfo; monitor URLs and the ad id come from that chain. Refresh
 * helpers clear a page view's ad container, pick a controller by the first ad item's style and
 * post a bind task to the UI thread. Statistics helpers build gid, cid and referrer values from
 * the current book and chapter and send them through ClickThrottle.onEvent or a FlowRecord.
 */
package app.novel.offline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.player.ApplyAdRunnable;
import app.ad.player.VelroRaVvManager;
import app.book.BookInfo;
import app.book.ChapterExtra;
import app.book.ChapterExtraInfo;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import app.chapter.AdInfo;
import app.chapter.AdItem;
import app.chapter.AdResponse;
import app.chapter.ComposeAds;
import app.chapter.EntryConfig;
import core.FreeAdAuthManager;
import app.chapter.ExtraMaterials;
import app.chapter.NovelVideoStrategy;
import app.chapter.VideoReward;
import app.command.share.ShareInfo;
import app.novel.pay2.PayStatistics;
import app.reader.ad.ReaderDataRepository;
import app.reader.ad.ReaderDataHolder;
import app.reader.ad.ReaderViewFactory;
import ad.detail.view.AdBindTask;
import ad.detail.view.AdViewController;
import ad.detail.view.DetailAdController;
import ad.detail.view.PlayerBindTask;
import bravelia.BraveLiaController;
import novel.ad.AdDialogHandler;
import novel.ad.AdGate;
import novel.ad.FreeAdBuyListener;
import novel.ad.VelroRaRepository;
import novel.ad.NovelPayHelper;
import novel.adauth.RewardGuideDialog;
import adlog.AdEventType;
import adlog.AdArea;
import adlog.AdLogUtils;
import adlog.AdPage;
import novel.banner.AdInfoStore;
import novel.banner.AdStore;
import novel.banner.AdViewProcessor;
import novel.flow.FlowRecord;
import runtime.AppContext;
import novel.share.ShareParams;
import novel.share.ShareTheme;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;
import theme.ThemeSettings;
import novel.ui.guide.GuideLayoutHelper;
import platform.core.tips.ui.AdFreeTipUi;
import app.ui.util.ToastUtils;
import net.NetworkUtils;

public abstract class VelroRaUtils {
    public static String pendingCid;
    public static String pendingGid;
    public static boolean adLoaded;

    /**
     * Maps the reader plugin's theme name to a value: Color.BLACK for "defaultDark", the reader's
     * current read mode for the listed themes, and -1 for a null name, any other theme, or any
     * exception from the plugin call. Names are compared ignoring case, so "Gray" matches "gray".
     */
    public static int getReaderThemeColor(Context context) {
        try {
            // invokePluginMethod returns an Object; a non-String result raises ClassCastException,
            // which the catch turns into -1.
            String themeName = (String) ReaderManager.getInstance(context).invokePluginMethod("getReaderTheme");
            if (themeName == null) {
                return -1;
            }
            int nightMode = ReaderManager.getInstance(context).getReadMode();
            if (themeName.equalsIgnoreCase("defaultDark")) {
                return Color.BLACK;
            } else if (themeName.equalsIgnoreCase("simple")
                    || themeName.equalsIgnoreCase("gray")
                    || themeName.equalsIgnoreCase("parchment")
                    || themeName.equalsIgnoreCase("darkyellow")
                    || themeName.equalsIgnoreCase("eye_friendly")
                    || themeName.equalsIgnoreCase("memory")
                    || themeName.equalsIgnoreCase("simple")
                    || themeName.equalsIgnoreCase("lite_gray")
                    || themeName.equalsIgnoreCase("lite_yellow")
                    || themeName.equalsIgnoreCase("lite_brown")
                    || themeName.equalsIgnoreCase("lite_green")
                    || themeName.equalsIgnoreCase("lite_pick")) {
                // For these themes the result is getReadMode()'s value rather than a fixed color
                // constant.
                return nightMode;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Gathers the non-empty show_url strings from the first ad slot's monitorUrl array; entries
     * that are not JSON objects or lack the field are skipped, and with no current slot or no
     * array the list stays null.
     */
    public static void collectShowUrls() {
        List<String> urls = null;
        JSONArray monitorUrls;
        if (getFirstAdSlot() != null && (monitorUrls = getFirstAdSlot().monitorUrl) != null) {
            urls = new ArrayList<>();
            for (int i = 0; i < monitorUrls.length(); i++) {
                JSONObject url = monitorUrls.optJSONObject(i);
                if (url != null) {
                    String show_url = url.optString("show_url");
                    if (!TextUtils.isEmpty(show_url)) {
                        urls.add(show_url);
                    }
                }
            }
        }
        if (urls != null && urls.size() > 0) {
            for (String url2 : urls) {
            }
        }
    }

    @Deprecated
    public static void reportStat(AdEventType statId, AdPage adPage, AdArea materialType, String adId, String locate, String gid, String cid, String height) {
    }

    /**
     * Same walk as collectShowUrls, but over the click_url field of each monitorUrl entry.
     */
    public static void collectClickUrls() {
        List<String> urls = null;
        JSONArray monitorUrls;
        if (getFirstAdSlot() != null && (monitorUrls = getFirstAdSlot().monitorUrl) != null) {
            urls = new ArrayList<>();
            for (int i = 0; i < monitorUrls.length(); i++) {
                JSONObject url = monitorUrls.optJSONObject(i);
                if (url != null) {
                    String click_url = url.optString("click_url");
                    if (!TextUtils.isEmpty(click_url)) {
                        urls.add(click_url);
                    }
                }
            }
        }
        if (urls != null && urls.size() > 0) {
            for (String url2 : urls) {
            }
        }
    }

    /**
     * Walks from the current page entry to its first ExtraMaterials, then returns the first
     * AdInfo; null when the page id is empty, any link in the chain is missing, or materials is
     * null or empty. getCurrentAdEntry is called again for each step, so each call re-reads
     * AdInfoStore.
     */
    public static AdInfo getFirstAdSlot() {
        if (getCurrentAdEntry() == null
                || firstItemOf(getCurrentAdEntry()) == null) {
            return null;
        }
        List<AdInfo> adSlots = firstItemOf(getCurrentAdEntry()).materials;
        if (adSlots != null && adSlots.size() != 0) {
            return adSlots.get(0);
        }
        return null;
    }

    /**
     * Returns ad.adInfo.ads[0].adInfos[0], checking each level for null and each list for
     * emptiness, so a partial response yields null instead of throwing.
     */
    public static ExtraMaterials firstItemOf(AdResponse ad) {
        if (ad == null) {
            return null;
        }
        ComposeAds composeAds = ad.adInfo;
        if (composeAds == null) {
            return null;
        }
        List<NovelVideoStrategy> strategys = composeAds.ads;
        if (strategys == null || strategys.size() == 0) {
            return null;
        }
        NovelVideoStrategy strategy = strategys.get(0);
        if (strategy == null) {
            return null;
        }
        List<ExtraMaterials> items = strategy.adInfos;
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    /**
     * A null or empty curPageId yields null without reading the store's map.
     */
    public static AdResponse getCurrentAdEntry() {
        String curPageId = AdInfoStore.getInstance().curPageId;
        if (!TextUtils.isEmpty(curPageId)) {
            return AdInfoStore.getInstance().getAdInfo(curPageId);
        }
        return null;
    }

    /**
     * Same page-id rule as getCurrentAdEntry, but fetches that page's large-video AdItem.
     */
    public static AdItem getCurrentNovelInfo() {
        String curPageId = AdInfoStore.getInstance().curPageId;
        if (!TextUtils.isEmpty(curPageId)) {
            return AdInfoStore.getInstance().getLargeVideo(curPageId);
        }
        return null;
    }

    /**
     * Builds the shortcut intent from a fixed scheme URI, draws the add-to-desktop drawable into a
     * bitmap, opens the float guide activity, and then posts a CreateShortcutTask with the bitmap
     * and intent. A parse failure returns before anything is shown.
     */
    public static void addShortcutToDesktop(Context context) {
        Intent shortcutIntent2 = null;
        try {
            String schemeUri = "examplescheme://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=examplescheme%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d";
            // Flag 1 is Intent.URI_INTENT_SCHEME; a parse exception is caught and leaves the
            // intent null, which ends the method below.
            shortcutIntent2 = Intent.parseUri(schemeUri, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (shortcutIntent2 == null) {
            return;
        }
        Bitmap icon = null;
        Drawable drawable = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // A drawable with no intrinsic size reports -1 here, so no icon is made and the
            // shortcut task is later skipped.
            if (width > 0 && height > 0) {
                // An opacity of -1 is PixelFormat.OPAQUE, so opaque drawables use the smaller
                // RGB_565 and anything with transparency keeps alpha in ARGB_8888.
                Bitmap.Config config = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                try {
                    icon = Bitmap.createBitmap(width, height, config);
                    if (icon != null) {
                        Canvas canvas = new Canvas(icon);
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(canvas);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        GuideLayoutHelper.setMargins(0, 0, 0, 0);
        // The guide activity is launched before the icon check, so it opens even when no shortcut
        // task is posted.
        Intent guideIntent = new Intent(AppContext.getContext(), NovelFloatGuideActivity.class);
        guideIntent.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
        guideIntent.putExtra("is_fullscreen", false);
        NetworkUtils.startActivitySafely(AppContext.getContext(), guideIntent);
        if (icon == null || TextUtils.isEmpty("示例阅读")) {
            return;
        }
        // Shortcut creation is handed to NovelStatUtils.postTask together with the label, the
        // bitmap and the parsed intent.
        NovelStatUtils.postTask(new CreateShortcutTask(context, "示例阅读", icon, shortcutIntent2), "novel_add_to_shelf", 3);
    }

    /**
     * Passes a CLICK event to reportStat with locate "0" when the reader's turnMode is 2 and "1"
     * otherwise, then fires click monitoring: the caller's clickUrls when skipOriginalClick is
     * true, else the current slot's click_url list.
     */
    public static void sendClickStat(AdPage adPage, AdArea materialType, String value, boolean skipOriginalClick, List<String> clickUrls) {
        int turnMode = ReaderManager.getInstance(AppContext.getContext()).turnMode;
        boolean isVertical = turnMode == 2;
        reportStat(AdEventType.CLICK, adPage, materialType, value, isVertical ? "0" : "1", null, null, "0");
        if (skipOriginalClick) {
            AdLogUtils.sendUrls(clickUrls);
        } else {
            collectClickUrls();
        }
    }

    /**
     * value must be non-null because of value.equals. A "show" value sends an empty provider;
     * anything else sends "encodereader". For a transcoded book the cid comes from hijackCid, from
     * becomes novel_hijack and the referrer becomes aladdin_zhuanma; otherwise cid is the current
     * chapter's extra.cid. With no current book, ext stays empty.
     */
    public static void sendReaderAdStat(String value, String locate) {
        String provider;
        String from;
        if (value.equals("show")) {
            provider = "";
            from = "novel_encode";
        } else {
            provider = "encodereader";
            from = "novel_encode";
        }
        String cpid = "";
        String value2 = PayStatistics.currentReferrer;
        HashMap<String, String> ext = new HashMap<>();
        // ReaderDataHolder.repository is dereferenced directly, so it must be set before any of
        // these stat calls.
        ReaderDataRepository session = ReaderDataHolder.repository;
        BookInfo book = session.currentBook;
        ChapterInfo chapter = session.currentChapter;
        ChapterExtraInfo info = session.getCurrentExtraInfo();
        String cid = "";
        ChapterExtra extra;
        if (chapter != null && (extra = chapter.extra) != null) {
            cid = extra.cid;
        }
        if (info != null) {
            cpid = info.cpid;
        }
        if (book != null) {
            if (book.isTranscoded) {
                String gid = book.gid;
                if (TextUtils.isEmpty(gid)) {
                    // A transcoded book with no gid falls back to a preference value keyed by its
                    // sourceKey and sourceExtra.
                    gid = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext()).getPrefString(book.sourceKey, book.sourceExtra);
                }
                ext.put("gid", gid);
                ext.put("cid", book.hijackCid);
                from = "novel_hijack";
                value2 = "aladdin_zhuanma";
            } else {
                ext.put("cid", cid);
            }
            ext.put("gid", book.gid);
            ext.put("cpid", cpid);
        }
        ClickThrottle.onEvent("1024", value, locate, provider, from, value2, ext);
    }

    /**
     * Both 1022 senders pass statId, "novel", value and no ext; here os is the fourth argument
     * after the fixed "readpage", while sendNoAdStat puts os third and the fixed "noad" fourth.
     */
    public static void sendReadPageStat(String statId, String os, String value) {
        ClickThrottle.onEvent("1022", statId, "readpage", os, "novel", value, null);
    }

    public static void sendNoAdStat(String statId, String os, String value) {
        ClickThrottle.onEvent("1022", statId, os, "noad", "novel", value, null);
    }

    public static void reportDetailImageStat(AdEventType statId) {
        reportStat(statId, AdPage.NOVELDETAIL, AdArea.IMAGE, getCurrentAdId(), null, null, null, null);
    }

    /**
     * Attaches the ad request timing to flowRecord and ends it. The duration is milliseconds from
     * the flow's start time to now; for example, a start at 1000 and a current time of 1450 give
     * 450.
     */
    public static void reportAdRequestTime(FlowRecord flowRecord) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "reader");
        ext.put("from", "novel");
        ext.put("value", PayStatistics.currentReferrer);
        JSONObject jsonExt = new JSONObject();
        try {
            // bookid is the string form of NovelUtility.getCatalogTimestamp(); a JSONException
            // leaves a partial ext JSON, which is still sent.
            jsonExt.put("bookid", String.valueOf(NovelUtility.getCatalogTimestamp()));
            jsonExt.put("duration", System.currentTimeMillis() - flowRecord.flow.getStartTime());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ext.put("ext", jsonExt.toString());
        flowRecord.addExtras(ext);
        flowRecord.end();
    }

    /**
     * Sends event 932 for the encoded reader page. gid is added only when non-empty, and cid is
     * added whenever a book is loaded, possibly as an empty string. A transcoded book swaps in
     * hijackCid, novel_hijack and aladdin_zhuanma, as in sendReaderAdStat.
     */
    public static void reportEncodeReaderStat(String value) {
        HashMap<String, String> ext = new HashMap<>();
        ReaderDataRepository session = ReaderDataHolder.repository;
        BookInfo book = session.currentBook;
        ChapterInfo chapter = session.currentChapter;
        String gid = "";
        String cid = "";
        ChapterExtra extra;
        if (chapter != null && (extra = chapter.extra) != null) {
            cid = extra.cid;
        }
        if (book != null) {
            gid = book.gid;
        }
        String value2 = PayStatistics.currentReferrer;
        String from;
        if (book != null && book.isTranscoded) {
            if (TextUtils.isEmpty(gid)) {
                gid = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext()).getPrefString(book.sourceKey, book.sourceExtra);
            }
            cid = book.hijackCid;
            value2 = "aladdin_zhuanma";
            from = "novel_hijack";
        } else {
            from = "novel_encode";
        }
        if (book != null) {
            if (!TextUtils.isEmpty(gid)) {
                ext.put("gid", gid);
            }
            ext.put("cid", cid);
        }
        ClickThrottle.onEvent("932", "", "encodereader", value, from, value2, ext);
    }

    /**
     * Same timing shape as reportAdRequestTime but tagged for encodereader; gid and cid go into
     * the JSON ext only when a book is loaded, while duration is always added.
     */
    public static void reportEncodeReaderTime(FlowRecord flowRecord) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "encodereader");
        ext.put("from", "novel_encode");
        ext.put("value", PayStatistics.currentReferrer);
        ReaderDataRepository session = ReaderDataHolder.repository;
        BookInfo book = session.currentBook;
        ChapterInfo chapter = session.currentChapter;
        String cid = "";
        ChapterExtra extra;
        if (chapter != null && (extra = chapter.extra) != null) {
            cid = extra.cid;
        }
        JSONObject jsonExt = new JSONObject();
        try {
            if (book != null) {
                jsonExt.put("gid", book.gid);
                jsonExt.put("cid", cid);
            }
            jsonExt.put("duration", System.currentTimeMillis() - flowRecord.flow.getStartTime());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ext.put("ext", jsonExt.toString());
        flowRecord.addExtras(ext);
        flowRecord.end();
    }

    /**
     * Sends event 932 for the reader page with bookid set to the catalog timestamp; a transcoded
     * book changes from to novel_hijack and the referrer to aladdin_zhuanma.
     */
    public static void reportBookAdStat(String str) {
        HashMap<String, String> ext = new HashMap<>();
        String bookId = String.valueOf(NovelUtility.getCatalogTimestamp());
        String value = PayStatistics.currentReferrer;
        BookInfo book = ReaderDataHolder.repository.currentBook;
        String from;
        if (book != null && book.isTranscoded) {
            if (TextUtils.isEmpty(bookId)) {
                bookId = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext()).getPrefString(book.sourceKey, book.sourceExtra);
            }
            from = "novel_hijack";
            value = "aladdin_zhuanma";
        } else {
            from = "novel";
        }
        ext.put("bookid", bookId);
        ClickThrottle.onEvent("932", "", "reader", str, from, value, ext);
    }

    /**
     * Returns extraValue from the current page's first ExtraMaterials, or null under the same
     * missing-link rules as getFirstAdSlot.
     */
    public static String getCurrentAdId() {
        if (getCurrentAdEntry() == null
                || firstItemOf(getCurrentAdEntry()) == null) {
            return null;
        }
        return firstItemOf(getCurrentAdEntry()).extraValue;
    }

    public static void logStat(AdEventType statType, AdPage adPage, AdArea materialType, String value, String adId, String height, String landingType, String frequency) {
    }

    /**
     * Shown only when AdFreeTipUi has a top activity, which also serves as the dialog's context. A
     * rewardType of "time" or "chapter" fills the content and rule strings; any other type leaves
     * both empty. When the auth config's ruleMode is 1, empty content opens the full-screen rule
     * guide instead and returns; otherwise the content is replaced by the merged rule text.
     */
    public static final void showRewardDialog(boolean autoPlay, VideoReward rewardInfo) {
        if (AdFreeTipUi.getTopActivity() != null) {
            Context currentReader = AdFreeTipUi.getTopActivity();
            String rewardContent = "";
            String rule = "";
            if ("time".equals(rewardInfo.rewardType)) {
                try {
                    // reward value is given in seconds, shown in minutes
                    String adTime = String.valueOf(Integer.parseInt(rewardInfo.rewardNum) / 60);
                    // Integer division truncates: rewardNum "300" gives adTime "5" and "90" gives
                    // "1"; a non-numeric value throws, is caught, and leaves both strings empty.
                    rewardContent = currentReader.getString(R.string.novel_ad_reward_dig_content_freetime, adTime);
                    rule = currentReader.getString(R.string.novel_text_free_time, adTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("chapter".equals(rewardInfo.rewardType)) {
                // rewardNum is inserted as-is, without the seconds-to-minutes conversion used for
                // time rewards.
                rewardContent = currentReader.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.rewardNum);
                rule = currentReader.getString(R.string.novel_text_free_chapter, rewardInfo.rewardNum);
            }
            EntryConfig config = FreeAdAuthManager.INSTANCE.authInfo;
            if (config != null && config.ruleMode == 1) {
                if (rewardContent == null || rewardContent.length() == 0) {
                    if (AdFreeTipUi.getTopActivity() != null) {
                        Intent intent = new Intent(AdFreeTipUi.getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                        intent.putExtra("is_fullscreen", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AdFreeTipUi.getTopActivity().startActivity(intent);
                    }
                    return;
                }
                rewardContent = currentReader.getString(R.string.novel_dialog_rule_content_merge, rule);
            }
            Context appContext = AppContext.getContext();
            // The dialog displays on the top activity but takes its title and button labels from
            // the application context; AdDialogHandler receives the reward info and the autoPlay
            // flag.
            new RewardGuideDialog(currentReader, appContext.getString(R.string.novel_ad_reward_dig_title), rewardContent,
                    appContext.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0,
                    appContext.getString(R.string.novel_ad_reward_watch_video_btn), 0, null, null, new AdDialogHandler(rewardInfo, autoPlay)).show();
            return;
        }
        AdFreeTipUi.getTopActivity();
    }

    @SuppressLint("PrivateResource")
    public static final void showRewardVideo() {
        AppContext.getContext();
        // Without a network connection a toast is shown and no ad request is made; otherwise the
        // request's outcome goes to a new FreeAdBuyListener.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.makeText(AppContext.getContext(), R.string.novel_net_error).show(false);
            return;
        }
        NovelPayHelper.INSTANCE.requestAd(new FreeAdBuyListener());
    }

    /**
     * records must hold at least four colon-separated fields, and the fourth is parsed as the
     * chapter hash code. For example, "a:b:c:42" looks up the ad indexed under 42 for the current
     * book id, which is the catalog timestamp. A non-numeric fourth field throws
     * NumberFormatException to the caller.
     */
    public static void dispatchAdTask(String records) {
        if (!TextUtils.isEmpty(records) && records.split(":").length >= 4) {
            String[] strs = records.split(":");
            String currentBookId = String.valueOf(NovelUtility.getCatalogTimestamp());
            int chapterHashCode = Integer.valueOf(strs[3]);
            AdGate.showChapterAdIfNeeded(VelroRaRepository.instance.getIndexedAd(currentBookId, chapterHashCode));
        }
    }

    /**
     * Rebinds the video ad in a page view from AdInfoStore. The view's ad container is cleared
     * first, then the entry for key is routed by its first item's style. Horizontal largeVideo
     * styles go to hvAdController through PlayerBindTask, and vertical ones go to vvAdController
     * through ApplyAdRunnable, both posted to the UI thread. Any other style, a missing entry or a
     * missing controller returns without applying the theme.
     */
    public static void refreshVideoAd(String key, View view) {
        if (view != null) {
            ClickThrottle.clearAdContainer((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        AdViewProcessor sfpAd = ReaderViewFactory.getInstance().currentAdState;
        // With no current ad state nothing is bound, but the container has already been cleared.
        if (sfpAd == null) {
            return;
        }
        AdResponse ad = null;
        ConcurrentHashMap<String, AdResponse> entries = AdInfoStore.getInstance().entries;
        if (entries != null) {
            ad = entries.get(key);
        }
        if (ad != null) {
            AdItem firstItem = ad.findFirstAdItem();
            if (firstItem != null && !TextUtils.isEmpty(firstItem.style)) {
                String style = firstItem.style;
                if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {
                    DetailAdController controller2 = sfpAd.hvAdController;
                    if (controller2 == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(key) && view != null) {
                        AdItem info = AdInfoStore.getInstance().getLargeVideo(key);
                        NovelStatUtils.postOnUiThread(new PlayerBindTask(controller2, info, view));
                    }
                } else if ("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style)) {
                    VelroRaVvManager controller3 = sfpAd.vvAdController;
                    if (controller3 == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(key) && view != null) {
                        ConcurrentHashMap<String, AdResponse> entries2 = AdInfoStore.getInstance().entries;
                        AdResponse info2 = null;
                        if (entries2 != null) {
                            info2 = entries2.get(key);
                        }
                        AdItem verticalItem = null;
                        if (info2 != null) {
                            AdItem candidate = info2.findFirstAdItem();
                            // The vertical item is read again from the store and passed only if it
                            // still has a vertical style; otherwise ApplyAdRunnable receives null.
                            if (candidate != null && ("largeVideoVertical".equals(candidate.style) || "largeVideoDownloadVertical".equals(candidate.style))) {
                                verticalItem = info2.findFirstAdItem();
                            }
                        }
                        NovelStatUtils.postOnUiThread(new ApplyAdRunnable(controller3, verticalItem, view));
                    }
                } else {
                    return;
                }
                // Reached only after a horizontal or vertical branch, including when key is empty
                // or view is null and no task was posted.
                sfpAd.applyTheme(ThemeSettings.getCurrentTheme());
            }
        }
    }

    /**
     * Same clearing and style dispatch as refreshVideoAd, but against AdStore and the chapter ad
     * controller, and without theming. A local text ad first refreshes its jili text view. Only
     * the largeVideo and largeVideoDownload styles post an AdBindTask; other styles stop after the
     * clear and the text refresh.
     */
    public static void refreshJiliAd(String key, View view) {
        if (view != null) {
            ClickThrottle.clearAdContainer((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        BraveLiaController chapterAdController = ReaderViewFactory.getInstance().chapterAd;
        if (chapterAdController != null) {
            if (chapterAdController.isLocalTextAd && view != null) {
                NovelAdInnerJiliTextView jiliView = (NovelAdInnerJiliTextView) view.findViewById(R.id.ad_jili_text_view);
                if (jiliView != null) {
                    jiliView.refresh();
                }
            }
            AdResponse ad = null;
            ConcurrentHashMap<String, AdResponse> entries = AdStore.getInstance().entries;
            if (entries != null) {
                ad = entries.get(key);
            }
            if (ad != null) {
                AdItem firstItem = ad.findFirstAdItem();
                if (firstItem != null && !TextUtils.isEmpty(firstItem.style)) {
                    String style = firstItem.style;
                    if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {
                        AdViewController controller = chapterAdController.adManager;
                        if (controller != null && !TextUtils.isEmpty(key) && view != null) {
                            AdResponse info = null;
                            ConcurrentHashMap<String, AdResponse> entries2 = AdStore.getInstance().entries;
                            if (entries2 != null) {
                                info = entries2.get(key);
                            }
                            AdItem videoItem = null;
                            if (info != null) {
                                AdItem candidate = info.findFirstAdItem();
                                // The item is passed only when the re-read entry still has a
                                // horizontal video style; otherwise AdBindTask gets null.
                                if (candidate != null && ("largeVideo".equals(candidate.style) || "largeVideoDownload".equals(candidate.style))) {
                                    videoItem = info.findFirstAdItem();
                                }
                            }
                            NovelStatUtils.postOnUiThread(new AdBindTask(controller, videoItem, view));
                        }
                    }
                }
            }
        }
    }

    /**
     * The map is stored as a Serializable under the key DELEGATION_BUNDLE.
     */
    public static Bundle buildDelegationBundle(HashMap<String, String> bundle) {
        Bundle extra = new Bundle();
        extra.putSerializable("DELEGATION_BUNDLE", bundle);
        return extra;
    }

    /**
     * Returns false for a null activity or when params.data is empty; the built JSON is
     * assigned to params.data.
     */
    public static boolean showShelfAdPopup(Activity activity, ShareInfo shareInfo) {
        // shareInfo must be non-null, because only JSONException is caught. The JSON holds title,
        // content, linkUrl, a fixed type of "1" and the image URL as a parsed Uri. A true result
        // means the ActivityRunnable was posted to the UI thread, not that the popup appeared.
        try {
            JSONObject para = new JSONObject();
            para.put("title", shareInfo.title);
            para.put("type", "1");
            para.put("content", shareInfo.content);
            para.put("linkUrl", shareInfo.linkUrl);
            para.put("iconUrl", Uri.parse(shareInfo.imageUrl));
            if (TextUtils.isEmpty(para.toString())) {
                return false;
            }
            ShareParams params = new ShareParams();
            params.data = para.toString();
            if (TextUtils.isEmpty(params.data)) {
                return false;
            }
            ShareTheme modeTheme = ShareTheme.LIGHT;
            if (TextUtils.isEmpty(params.source)) {
                // An unset source defaults to "none" before the params are handed on.
                params.source = "none";
            }
            ActivityTask actTask = new ActivityTask(activity);
            if (activity == null) {
                return false;
            }
            NovelStatUtils.postOnUiThread(new ActivityRunnable(activity, params, actTask));
            return true;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
