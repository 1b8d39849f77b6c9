package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.novel.core.app.NotificationCompat;

import activity.ActivityTimer;

import novel.ad.AdGate;
import novel.ad.AdInfo;
import novel.ad.VelroRaRepository;

import adstate.AdFlags;
import novel.banner.AdInfoStore;
import adstate.CanvasAdHandler;
import novel.banner.ConfigStore;
import adstate.ContentAdInfo;

import runtime.AppContext;

import app.banner.CountDownManager;
import banner.BannerManager;

import base.BrowserMonitor;
import novel.ui.NovelLogger;
import novel.ui.NovelPerfLogger;
import novel.ui.ReaderMenuManager;


import app.novel.reader.BottomBarView;

import app.novel.detail.NovelDetailPresenter;

import browser.WebViewHolder;

import callback.BaseReaderCallback;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.novel.ad.video.hv.VelroRaHvPlayer;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;

import command.RefreshSessionCommand;
import command.ResumeAdCommand;

import core.AdPreloadManager;
import app.novel.offline.AdViewRunnable;
import core.BookInfoCallback;
import app.novel.offline.ReaderLoadTask2;
import core.ClearCacheCommand;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.CoverImageCallback;
import app.novel.offline.AdLoader;
import app.novel.offline.NovelBookInfo;
import app.novel.offline.NovelCallbackAdapter;
import core.NovelCallbackAdapterTask;
import core.NovelNetUtils;
import core.NovelTtsStartTask;
import app.novel.offline.NovelUtility;
import app.novel.offline.BuyClickListener;
import app.novel.offline.ProgressBroadcastReceiver;
import core.ReaderCatalogTask;
import app.novel.offline.ReaderDataManager;
import core.ReaderExitTask;
import core.ReaderInitTask;
import app.novel.offline.ReaderLoadTask;
import app.novel.offline.ResetFlagTask;
import app.novel.offline.ToastTask;
import app.novel.offline.TtsDialogTask;
import core.UserState;
import core.UserStateHolder;
import app.reader.ad.ReaderViewFactory;
import app.reader.control.VoiceChapterState;
import core.VoicePlayState;

import danmucfg.DanmuConfig;
import danmucfg.HudongConfig;

import danmutask.ClearDanmuTask;
import danmutask.TtsJiliTask;

import danmuview.DanmuSendView;

import app.chapter.OnlineBook;
import data.RewardAdData;
import app.chapter.SerialText;

import app.shelf.DbManager;

import app.ui.util.CommonUtils;

import download.DownloadCompleteEvent;
import download.DownloadCompleteHandler;

import event.EventBus;

import extension.LinkHandlerRegistry;

import feature.FeatureSwitch;

import fetch.BookInfoTask;

import floatwin.FloatWindowHelper;

import tts.TtsFlowTracker;

import hijack.HijackManager;

import history.ReadFlowHistory;

import mirevel.HypertextAdManager;
import mirevel.WordDataCallback;

import image.NotificationCenter;

import init.ReaderInitializer;

import bookstats.BookDetailStats;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lastpage.LastPageHelper;

import lifecycle.ReaderLifecycle;

import app.reader.callback.HijackGidCallback;
import listener.ReaderEventListener;

import loader.PageLoader;

import platform.core.tips.ui.AdFreeTipUi;

import app.novel.model.BookContent;
import app.novel.model.PageId;
import model.TtsJiliData;
import model.TtsRolesInfo;

import monitor.BrowserMonitorImpl;

import network.BaseAdapterHolder;
import net.NetworkUtils;

import notice.TopNoticeManager;

import novel.novel.reader.activity.ReaderActivity;
import novel.sdk.base.shelf.data.ShelfManager;
import novel.novel.reader.ui.danmu.util.util.DanmuManager;
import app.ui.util.ToastUtils;

import novelapi.ReaderBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.orientation.OrientationChecker;

import pay.PayListener;
import pay.PayManager;
import novel.ad.RechargeSuccessCallback;

import pirate.PirateReaderManager;
import pirate.PirateUrls;

import prefs.PreferenceStore;
import app.novel.pay2.PayController;
import app.reader.menu.AppState;
import app.reader2.ShiftPageViewController;

import prefetch.ChapterPrefetcher;

import preload.PreloadManager;

import app.book.BookInfo;
import app.book.BookPriceInfo;
import app.book.ChapterInfo;
import app.book.ReadAccessState;
import app.book.ReaderManager;
import app.book.ReaderHost;
import app.book.TtsRoleConfig;

import readtask.ActivityReadTask;
import readtask.ReadTask;

import readtime.ReadTimeBonus;
import readtime.ReadTimeInfo;
import readtime.ReadTimeManager;

import report.NovelEmptyHolderTask;
import app.novel.task.ShelfSyncUtil;

import request.HudongPreloadTask;
import request.HypertextWordLoader;

import role.TtsJiliStore;
import role.TtsRoleCache;
import role.TtsRoleStore;

import session.NotificationColorHelper;
import session.ReaderConfig;
import session.ReaderPvReporter;
import session.TtsCache;
import novel.tts.control.TtsSession;
import session.TtsState;
import session.TtsTimer;

import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.VipInfo;

import shelfcb.ActionBarAddCallback;
import shelfcb.AddShelfCallback;

import source.AdInfoHolder;
import source.PirateSourceManager;
import app.reader.ad.ReaderDataRepository;
import app.reader.ad.ReaderDataHolder;

import speed.SpeedMenuFactory;

import stat.UbcLogger;

import state.ShelfDialogState;

import statistics.StatsDispatcher;
import statistics.StatsSender;

import novel.shelf.NovelStatUtils;

import switcher.BookSwitchHelper;

import download.DownloadColumns;

import tailad.BraveLia;

import app.ad.player.VelroRaVvManager;

import util.StringUtils;

import tone.ToneMenuFactory;

import tts.TtsManager;

import novel.shelf.AddToShelfTips;
import user.IUserInfoServiceImpl;
import util.ChapterShowRecord;
import util.NovelTaskUtils;
import util.TtsExitStat;

import ad.detail.view.DetailAdController;
import video.HvVideoAd;

import vipcard.VipCardUtils;

import voice.VoiceBookState;
import voice.VoiceController;

/**
 * Description: 阅读库给直接接入方提供的接口实现，用于和宿主进行交互
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements ReaderHost {
    /**
     * Mirrors the app-wide debug switch; in this class it only gates stack-trace printing and
     * debug log lines, never behaviour.
     */
    public static final boolean DEBUG = AppContext.DEBUG;
    /**
     * Computed once when the class loads, from the host returned at that moment; updateBookInfo
     * uses it as the POST target for the book detail page.
     */
    public static final String DETAIL_URL = NetworkUtils.getHost() + "/detail?action=novel&type=detail";
    /**
     * Set true by onActivityStart and false by onBookStateChanged and resetReaderState;
     * createMenuView creates a new legalPayPreviewManager only while this is true.
     */
    public static boolean isNewReaderSession = false;
    /**
     * Returned by isReading; inside this class only resetReaderState writes it, setting it back to
     * false.
     */
    public static boolean isRecordEnabled = false;
    /**
     * Cleared by onActivityStart; onBookClosed sets it after its first read-record report so that
     * report is sent at most once per reader session.
     */
    public static boolean hasReportedDownload = false;
    /**
     * Set true after each launch in startReaderActivity; this class only writes it.
     */
    public static boolean hasLaunchedReader = false;
    /**
     * When true, postDelayedAction skips the speech library check and instead shows an
     * "installing" toast and reports a quick-click stat.
     */
    public static boolean isLibInstalling = false;
    /**
     * Guards ReaderBridge.onReaderExit in saveBook so it runs once per session; onActivityStart
     * clears it for the next session.
     */
    public static boolean isPirateFlag = false;
    /**
     * Shared object passed to EventBus.unregister at the start of postDelayedAction.
     */
    public static final Object LOCK = new Object();
    /**
     * Only unregistered and cleared in onPauseReader; this class never registers it itself.
     */
    public BroadcastReceiver receiver;
    /**
     * Last status passed to showPlayNotification; a different status forces the notification to be
     * rebuilt. Starts at 0, so the first call with status 1 or 3 always counts as a change.
     */
    public int readStatus;
    /**
     * Gid whose TTS playback is stopped by resetState and showMenu; written by updateBookPayInfo
     * and setProgress.
     */
    public long currentGid;
    /**
     * Only read in showMenu, where its TTS session is stopped and released alongside currentGid.
     */
    public long previousGid;
    /**
     * Pay preview manager used by createMenuView outside the legal reader; cleared in
     * onPauseReader.
     */
    public PayPreviewManager legalPayPreviewManager;
    /**
     * Pay preview manager used by createMenuView inside the legal reader; its auto-buy choice is
     * carried over to the other manager when the reader mode changes.
     */
    public PayPreviewManager payPreviewManager;
    /**
     * Written from the background preload in prepareReaderStart via setCurrentBookId, and passed
     * to AdGate.remove by removeTip.
     */
    public String currentBookId;
    /**
     * Holder for the info-bar web view built in addInfoBar; onBookStateChanged destroys it and
     * sets this back to null.
     */
    public WebViewHolder webViewHolder;
    /**
     * Presenter exposed to the info-bar page as a JavaScript interface; released and cleared in
     * onBookStateChanged.
     */
    public NovelDetailPresenter browserBridge;
    /**
     * The layout the info-bar web view was added to; its children are removed on teardown.
     */
    public ViewGroup webContainer;
    /**
     * Book whose chapter is loaded for TTS in updateBookPayInfo; resetState, showMenu, clearCache
     * and onFinishReading do nothing while it is null.
     */
    public BookInfo currentBook = null;
    /**
     * Database record the play notification was last built for; showPlayNotification compares its
     * cover URL to decide whether to rebuild.
     */
    public OnlineBook currentBookInfo = null;
    /**
     * Always the application context, so long-lived references from this object never keep an
     * activity alive.
     */
    public Context appContext;
    /**
     * Receives the progress intent built in setBookInfo instead of that intent being started.
     */
    public ProgressBroadcastReceiver jumpHelper;

    /**
     * Stores the application context derived from the given one, never the given context itself,
     * so passing an activity here does not leak it.
     */
    public NovelCoreReaderManagerCallbackImpl(Context context) {
        appContext = context.getApplicationContext();
        jumpHelper = new ProgressBroadcastReceiver();
    }


    /**
     * Opens the multi-role TTS dialog for page modes 1 and 2; any other mode does nothing. Both
     * branches store the theme and mode in NovelUtility for later use (getPageMode returns the
     * mode) and differ only in canShowRewardAd, true for mode 1 and false for mode 2.
     */
    @Override
    public void applyTheme(int pageMode, ReaderConfig theme) {
        Intent intent;
        switch (pageMode) {

            case 1:
                NovelUtility.themeCallback = theme;
                NovelUtility.ttsDialogMode = pageMode;
                // Role info for the current book; if the store has none, the extra is simply null
                // and the dialog receives no role data.
                TtsRolesInfo ttsRolesInfo = TtsRoleStore.get(NovelUtility.getCurrentGid());
                intent = new Intent(AdFreeTipUi.getTopActivity(),
                        NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("ttsMultiRolesInfoData", ttsRolesInfo);
                intent.putExtra("canShowRewardAd", true);
                // NEW_TASK is added even though the intent is started from the top activity,
                // matching every other guide launch in this class.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdFreeTipUi.getTopActivity().startActivity(intent);
                break;
            case 2:
                NovelUtility.themeCallback = theme;
                NovelUtility.ttsDialogMode = pageMode;
                ttsRolesInfo = TtsRoleStore.get(NovelUtility.getCurrentGid());
                intent = new Intent(AdFreeTipUi.getTopActivity(),
                        NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("ttsMultiRolesInfoData", ttsRolesInfo);
                intent.putExtra("canShowRewardAd", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdFreeTipUi.getTopActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The view argument is ignored; only the flag decides the action. Flag 0 pauses the ad gate;
     * flag 3 also stops detail-ad playback and resets the tail video's title state; other flags do
     * nothing.
     */
    @Override
    public void setViewVisibility(View view, int flag) {
        switch (flag) {
            case 0:
                AdGate.pause();
                break;
            case 3:
                AdGate.pause();
                DetailAdController.stopPlayback(true);
                VelroRaVvManager.handleTitleState(true);
                break;
            default:
                break;
        }
    }

    /**
     * Voice playback is stopped first so the new setting does not apply to a running session. Role
     * info is looked up for the voice book's gid, which may differ from the book being read.
     */
    @Override
    public void applyConfig(int pageMode, ReaderConfig setting, boolean voice) {
        VoiceController.getInstance().stop();

        NovelUtility.themeCallback = setting;
        TtsRolesInfo ttsRolesInfo = TtsRoleStore.get(
                VoiceBookState.getInstance().getGid());

        // When voice mode is requested or the float window is visible, the change goes out as
        // stats event 1000 with the mode and role info; otherwise the TTS dialog task is posted
        // after 500 ms.
        if (voice || FloatWindowHelper.isShowing()) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_type", pageMode);
            bundle.putSerializable("entity", ttsRolesInfo);
            BookDetailStats.dispatch(1000, bundle);
        } else {
            final int fPageMode = pageMode;
            NovelTaskUtils.postDelayed(new TtsDialogTask(this, fPageMode), 500L);
        }
    }

    /**
     * Builds a ReaderActivity intent carrying the book's progress extras and hands it to
     * jumpHelper.updateProgress; the activity is not started here. A null book is ignored.
     */
    @Override
    public void setBookInfo(BookInfo book) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(appContext, ReaderActivity.class);
        intent.putExtra("book_info_current_chapter", book.currentChapter);
        intent.putExtra("book_info_id", book.gid);
        intent.putExtra("book_info_read_progress", book.progress);
        // Position is encoded as "rps:<chapterIndex>_<chapterOffset>", for example chapter 12 at
        // offset "340" gives "rps:12_340"; resolveBookInfo parses the same format back.
        intent.putExtra("book_info_read_position", "rps:" + book.chapterIndex + "_" + book.chapterOffset);
        intent.putExtra("book_info_type", book.type);
        intent.putExtra("book_info_current_chapter_type", book.chapterType);
        float chapterProgress = book.chapterProgress;
        // Progress just above one is rounded down to exactly 1.0: 1.005 becomes 1.0, while 1.02
        // and anything at or below 1.0 pass through unchanged.
        chapterProgress = chapterProgress > 1.0F && chapterProgress < 1.01 ? 1.0F : chapterProgress;
        intent.putExtra("book_info_chapter_progress", chapterProgress);
        intent.putExtra("book_info_current_chapter_id", book.chapterId);
        NovelLogger.debug("saveReadProgress chapterProgress = "
                + book.chapterProgress);
        NovelLogger.debug("saveReadProgress chapterId = "
                + book.chapterId);
        // Online books not yet in the database are added to the shelf before progress is saved; a
        // database failure is only logged, so the progress save still happens.
        if (book.isOnline) {
            long gid = NovelUtility.parseGid(book.gid);
            try {
                if (DbManager.getInstance().queryBook(Long.valueOf
                        (gid)) == null) {
                    ShelfManager.getInstance(appContext).addBook(book);
                }
            } catch (Exception e) {
                NovelLogger.markError("ReaderManagerCallbackImpl");
            }
        }
        jumpHelper.updateProgress(appContext, intent);
    }

    /**
     * Returns true when no chapter record is loaded, when the book's gid differs from the loaded
     * one, or when the loaded record is not type 4. Example: loaded gid "7" of type 4 and book gid
     * "7" gives false. Any exception, such as a null book with a loaded record, gives false.
     */
    public final boolean shouldSyncShelf(BookInfo book) {
        try {
            BookInfo current = ReaderDataManager.getInstance().chapter;
            if (current == null) {
                return true;
            }
            return !TextUtils.equals(current.gid, book.gid) || current.type != 4;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs when the reader finishes or exits: uploads shelf state when shouldSyncShelf allows it,
     * ends the session flag, tears down the info-bar web view for online books, then posts
     * ReaderExitTask to the UI thread for every book, including null.
     */
    @Override
    public void onBookStateChanged(boolean isFinish, boolean isAutoExit, String sourceKey, BookInfo book) {
        if (shouldSyncShelf(book)) {
            ShelfSyncUtil.upload(book);
        }
        isNewReaderSession = false;
        if (book != null && book.isOnline) {
            // Closes the source opened for this book under the key the reader supplied.
            PirateSourceManager.getInstance().close(sourceKey);
            WebViewHolder holder = webViewHolder;
            // Teardown order: stop loading, disable the page loader, clear history, let the holder
            // release itself, remove child views, destroy the web view, then drop the holder so
            // addInfoBar can build a fresh one.
            if (holder != null) {
                BdSailorWebView webView = holder.webView;
                if (webView != null) {
                    webView.stopLoading();
                }
                PageLoader pageLoader = webViewHolder.getClient().pageLoader;
                if (pageLoader != null) {
                    pageLoader.setEnabled(false);
                }
                BdSailorWebView historyWebView = webViewHolder.webView;
                if (historyWebView != null) {
                    historyWebView.clearHistory();
                }
                webViewHolder.onDestroy();
                webViewHolder.webView.removeAllViews();
                BdSailorWebView sailorWebView = webViewHolder.webView;
                if (sailorWebView != null) {
                    sailorWebView.destroy();
                }
                webViewHolder = null;
            }
            // The presenter and container are released even when no holder was present, so a
            // half-built info bar is also cleaned up.
            NovelDetailPresenter bridge = this.browserBridge;
            if (bridge != null) {
                bridge.release();
                this.browserBridge = null;
            }
            ViewGroup container = webContainer;
            if (container != null) {
                container.removeAllViews();
                webContainer = null;
            }
        }
        NovelTaskUtils.runOnUi(new ReaderExitTask(this, book, sourceKey, isFinish, isAutoExit));
    }

    /**
     * Fills in the saved chapter index and offset from the database; a null book returns null and
     * an empty gid returns the book untouched. Types 1 to 3 are read from the download table by
     * numeric gid, type 4 from the record keyed by uid, and other types are returned unchanged.
     */
    @Override
    public BookInfo resolveBookInfo(BookInfo book) {

        if (book == null) {
            return null;
        }
        String bookId = book.gid;
        if (TextUtils.isEmpty(bookId)) {
            return book;
        }
        int bookType = book.type;
        if (bookType == 1
                || bookType == 2
                || bookType == 3) {
            // Gids that do not parse to a positive number skip the database entirely.
            long navgid = NovelUtility.parseGid(bookId);
            if (navgid > 0) {
                Cursor cursor = null;
                try {
                    cursor = DbManager.getInstance().queryCursor(navgid);
                    if (cursor != null && cursor.moveToFirst()) {
                        int viewpositionIndex = cursor
                                .getColumnIndex(DownloadColumns.viewposition.name());
                        // The column index is looked up by name; a missing column gives -1 and the
                        // position is left as it was.
                        if (viewpositionIndex >= 0) {
                            String viewPosition = cursor.getString(viewpositionIndex);
                            if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                                String tmpPosition = viewPosition;
                                // Strips the "rps:" prefix only when something follows it:
                                // "rps:3_120" becomes "3_120", but a bare "rps:" stays as is and
                                // fails the two-part check below.
                                if (4 < tmpPosition.length()) {
                                    tmpPosition = tmpPosition.substring(4);
                                }
                                String[] positions = tmpPosition.split("_");
                                // Exactly two parts are required: "3_120" sets chapter index 3 and
                                // offset "120", while "3_1_2" or "3" leave the book unchanged.
                                if (positions != null && positions.length == 2) {
                                    int cid = -1;
                                    String cindex = null;
                                    try {
                                        // A non-numeric chapter index leaves cid at -1, so the
                                        // check below rejects it and nothing is written.
                                        cid = Integer.valueOf(positions[0]);
                                        cindex = positions[1];
                                    } catch (NumberFormatException e) {
                                        if (DEBUG) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (cid >= 0 && !TextUtils.isEmpty(cindex)) {
                                        book.chapterIndex = cid;
                                        book.chapterOffset = cindex;
                                    }
                                }
                            }
                        }
                    }

                    // A cursor with no rows means the book is not stored yet, so a record with
                    // category 2 is inserted from the book's extra info. A null cursor skips the
                    // insert.
                    if (cursor != null && cursor.getCount() == 0) {
                        NovelBookInfo bookinfo = new NovelBookInfo(bookId, book.name, 1, null,
                                book.sourceInfo);
                        bookinfo.parseExtra(book.extraInfo);
                        OnlineBook ob = new OnlineBook();
                        ob.gid = navgid;
                        ob.name = book.name;
                        ob.author = bookinfo.author;
                        ob.tags = bookinfo.tags;
                        ob.coverUrl = bookinfo.coverUrl;
                        ob.downloadInfo = bookinfo.downloadInfo;
                        ob.url = bookinfo.detailUrl;
                        ob.category = 2;
                        DbManager.getInstance().insert(ob);
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    NovelTaskUtils.closeQuietly(cursor);
                }
            }

        } else if (bookType == 4) {
            try {
                String uId = bookId;
                // The uid comes from the loaded book's txtId when one is loaded; otherwise the
                // book's own gid is used as the uid.
                OnlineBook bi = ReaderDataManager.getInstance().bookInfo;
                if (bi != null) {
                    uId = bi.txtId;
                }
                OnlineBook ob = DbManager.getInstance().queryByUid(uId);
                if (ob != null) {
                    // For type 4 books the saved position lives in the record's tag field, in the
                    // same "rps:" format.
                    String viewPosition = ob.tag;
                    if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                        // Here the prefix is cut unconditionally: a bare "rps:" becomes "", which
                        // splits to a single empty part and is ignored.
                        String[] positions = viewPosition.substring(4).split("_");
                        if (positions != null && positions.length == 2) {
                            int cid = -1;
                            String cindex = null;
                            try {
                                cid = Integer.valueOf(positions[0]);
                                cindex = positions[1];
                            } catch (NumberFormatException e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            if (cid >= 0 && !TextUtils.isEmpty(cindex)) {
                                book.chapterIndex = cid;
                                book.chapterOffset = cindex;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return book;
    }

    /**
     * Treats url as a command name and event as its payload. Only "need_show_ad" and keys handled
     * by LinkHandlerRegistry can return a non-null string; every other branch returns null. Any
     * exception, including a null url in the string switch, is logged and yields null.
     */
    @Override
    public String buildLink(String url, String event) {
        try {
            switch (url) {
                case "set_default_bottom_str":
                    // Stores the text the reader shows by default at the bottom of the page.
                    ReaderConfig.getInstance().bottomText = event;
                    return null;
                // Reports a reader page view, checks ads, and counts chapter turns for danmu
                // loading in the NOVEL_SP_HUDONG preferences.
                case "readerpv": {
                    if (ReaderPvReporter.getInstance() != null) {
                        ReaderPvReporter.getInstance().onReaderPv(event);
                    }

                    NovelNetUtils.checkAd(event);
                    // A missing counter reads as -1, so the first write stores 0.
                    int readerPvCount = -1;
                    SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                    if (pref != null) {
                        readerPvCount = pref.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    PreferenceStore.get("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", readerPvCount + 1);
                    BookContent detail = BookDetailStats.getCurrentContent();
                    int pvInter = 0;
                    if (detail != null) {
                        HudongConfig config = detail.config;
                        if (config != null) {
                            DanmuConfig danmuConfig = config.danmuConfig;
                            if (danmuConfig != null) {
                                pvInter = danmuConfig.pvInterval;
                            }
                        }
                    }
                    // The check uses the count read before the increment. Example: interval 3 and
                    // stored count 3, so 4 is written, then 3 % 3 == 0 overwrites it with 1 and
                    // flags danmu loading. With no stored count, -1 % 3 is -1, so nothing triggers
                    // and 0 stays stored.
                    if (pvInter > 0
                            && readerPvCount % pvInter == 0) {
                        PreferenceStore.get("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        BookDetailStats.needLoadDanmu = true;
                    }

                    return null;
                }
                // Reads chapterIndex and useCache for performance logging; missing fields become 0
                // and false, and malformed JSON leaves the previous values in place.
                case "start_reader_params":
                    try {
                        JSONObject jsonObject = new JSONObject(event);
                        NovelPerfLogger.chapterIndex = jsonObject.optInt("chapterIndex");
                        NovelPerfLogger.useCache = jsonObject.optBoolean("useCache");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                case "beforelastpage":
                    LastPageHelper.prepare(event);
                    return null;
                // Pauses the banner countdown, the ad gate and all three video ad players, so no
                // ad keeps playing behind a paused reader.
                case "reader_on_pause":
                    pauseBannerCountDown();

                    AdGate.pause();
                    DetailAdController.handlePlayerAction(true, false);
                    VelroRaVvManager.handlePlayerStop(true, false);
                    HvVideoAd.pause(true, false);
                    return null;
                case "checkAd":
                    NovelNetUtils.checkAd(event);
                    return null;
                // Each reset only runs when the holder currently has the matching ad.
                case "resetad":
                    if (AdInfoHolder.getInstance().contentAd != null) {
                        AdInfoHolder.getInstance().contentAd.reset();
                    }
                    return null;
                case "resetBraveLiaData":
                    if (AdInfoHolder.getInstance().tailAd != null) {
                        AdInfoHolder.getInstance().tailAd.reset(0);
                    }
                    return null;
                // The payload is a state number: 0 idle, 1 show, 2 play, 3 complete (which also
                // reports completion to VipCardUtils); other numbers do nothing. A non-numeric
                // payload throws NumberFormatException, which is caught and logged. Nothing
                // happens in the legal reader.
                case "onCanvasAdStateChange":
                    try {
                        ContentAdInfo adInfo = AdInfoHolder.getInstance().contentAd;
                        if (adInfo == null) {
                            return null;
                        }

                        CanvasAdHandler fankuiAdManager = adInfo.canvasHandler;
                        if (fankuiAdManager == null || NovelUtility.isLegalReader()) {
                            return null;
                        }

                        switch (Integer.parseInt(event)) {
                            case 0:
                                fankuiAdManager.onIdle();
                                break;
                            case 1:
                                fankuiAdManager.onShow();
                                break;
                            case 2:
                                fankuiAdManager.onPlay();
                                break;
                            case 3:
                                fankuiAdManager.onComplete();
                                VipCardUtils.reportComplete();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        NovelLogger.exception(e);
                    }
                    return null;
                // Same state mapping as the content ad, applied to the tail ad's canvas handler,
                // without the completion report.
                case "onCanvasBraveLiaStateChange":
                    try {
                        BraveLia braveLiaManager = AdInfoHolder.getInstance().tailAd;
                        if (braveLiaManager == null) {
                            return null;
                        }

                        CanvasAdHandler fankuiAdManager = braveLiaManager.canvasHandler;
                        if (fankuiAdManager == null || NovelUtility.isLegalReader()) {
                            return null;
                        }

                        switch (Integer.parseInt(event)) {
                            case 0:
                                fankuiAdManager.onIdle();
                                break;
                            case 1:
                                fankuiAdManager.onShow();
                                break;
                            case 2:
                                fankuiAdManager.onPlay();
                                break;
                            case 3:
                                fankuiAdManager.onComplete();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        NovelLogger.exception(e);
                    }
                    return null;
                // Both events are accepted and deliberately produce no action.
                case "reader_onScrollStateChanged":
                case "reader_on_turn_page":
                    return null;
                case "need_show_ad":
                    // The gate's answer is returned as the string "1" or "0".
                    return AdGate.needShow(event) ? "1" : "0";
                case "setCurPageId":
                    AdInfoStore.getInstance().setCurPageId(event);
                    return null;
                case "record_status_check_message":
                    StatsSender.getInstance().checkStatus(event);
                    return null;
                case "show_last_page":
                    NovelNetUtils.lastPageShown = true;
                    return null;
                // Matched exactly as spelled; posts a session refresh and clears the last-page
                // flag that "show_last_page" set.
                case "rerader_on_resume":
                    NovelTaskUtils.post(new RefreshSessionCommand());
                    NovelNetUtils.lastPageShown = false;
                    return null;
                case "pirated_menu_closed":
                    PirateSourceManager.getInstance().onMenuClosed();
                    return null;
                default:
                    // Keys not handled above are offered to the extension registry, whose answer
                    // is returned as is.
                    String ret = LinkHandlerRegistry.getInstance().handle(url, event);
                    if (ret != null) {
                        return ret;
                    }
                    return null;
            }
        } catch (Exception e) {
            NovelLogger.exception(e);
        }

        return null;
    }

    /**
     * Answers value queries from the reader core by key; an empty key or an unknown key gives
     * null. Several branches read NOVEL_SP_HUDONG or NOVEL_SP_READER flags and fall back to fixed
     * defaults when those preferences are unavailable.
     */
    @Override
    public Object getPrefValue(String param1, Object param2) {
        if (TextUtils.isEmpty(param1)) {
            return null;
        }

        switch (param1) {
            // Returns a fixed JSON object literal with display name, online id and model name
            // fields.
            case "GET_LEGAL_READER_MR_TTS_CONFIG": {
                return "        {\n" +
                "            \"display_name\":\"多角色朗读\",\n"+
                "            \"online_id\":6000,\n"+
                "            \"model_name\":\"yyjw\"\n"+
                "        }\n" ;
            }

            // Returns the cached chapter ids of danmu content, or null when no cache map exists.
            case "GET_HUDONG_CACHE_CID_MAP": {
                Map<String, BookContent> mp = BookDetailStats.cacheMap;
                return mp == null ? null : mp.keySet();
            }

            // Resolves a colour by resource name in the resource package. A non-string argument
            // returns 0 directly; a name that cannot be resolved leaves the id at 0, which is
            // still passed to CommonUtils.getColor.
            case "GET_NOVEL_RES_COLOR": {
                if (param2 == null || !(param2 instanceof String)) {
                    return 0;
                }

                String colorName = (String) param2;

                int colorId = 0;
                try {
                    colorId = AppContext.getContext().getResources()
                            .getIdentifier(colorName, "color",
                                    AppContext.getResPackageName(false));
                } catch (Exception e) {
                }
                return CommonUtils.getColor(colorId);
            }

            // The ActivityTimer starts only when the task found an activity, but the task is
            // returned either way so the caller can later pass it to putValue
            // "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK".
            case "START_BD_ACT_READ_TIME_TASK": {
                ActivityReadTask task = new ActivityReadTask();
                if (task.activity == null) {
                    return task;
                }
                ActivityTimer.start();
                return task;
            }

            // Danmu is treated as switched on by the user unless they turned it off.
            case "DANMU_IS_USER_OPEN": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                return pref == null ? true : pref.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
            }

            case "GET_LEGAL_READER_TTS_CONFIG": {
                return CommonUtils.getLegalTtsConfig();
            }

            case "COMMENT_IS_ONLINE": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                return pref == null ? false : pref.getBoolean("KEY_COMMENT_ONLINE", false);
            }

            // Detects a display notch. Below API 24 the answer is always false. The ROM family is
            // worked out once and cached in CommonUtils.romName, then probed with a
            // vendor-specific method for four families; for every other family the answer is true
            // only for one exact model name.
            case "IS_DEVICE_HAS_NOTCH": {
                Context context = AppContext.getContext();
                if (Build.VERSION.SDK_INT < 24) {
                    return false;
                }
                String rom = CommonUtils.romName;
                if (rom == null) {
                    // For most manufacturers the ROM is confirmed by a non-empty system property;
                    // the property value is stored in CommonUtils.romVersion even when empty.
                    // Unconfirmed ROMs and unknown manufacturers fall back to
                    // CommonUtils.getDefaultRom().
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.smartisan.version"))) {
                                CommonUtils.romName = "SMARTISAN";
                                rom = "SMARTISAN";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.gn.sv.version"))) {
                                CommonUtils.romName = "GIONEE";
                                rom = "GIONEE";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.build.version.emui"))) {
                                CommonUtils.romName = "EMUI";
                                rom = "EMUI";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                CommonUtils.romName = "MIUI";
                                rom = "MIUI";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.build.version.opporom"))) {
                                CommonUtils.romName = "OPPO";
                                rom = "OPPO";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.vivo.os.version"))) {
                                CommonUtils.romName = "VIVO";
                                rom = "VIVO";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "meizu":
                            // This family is detected from the build display string instead of a
                            // property, and no ROM version is recorded.
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                CommonUtils.romName = "FLYME";
                                rom = "FLYME";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(CommonUtils.romVersion = CommonUtils.getSystemProperty("ro.build.rom.id"))) {
                                CommonUtils.romName = "NUBIA";
                                rom = "NUBIA";
                                break;
                            }
                            rom = CommonUtils.getDefaultRom();
                            break;
                        default:
                            rom = CommonUtils.getDefaultRom();
                            break;
                    }
                }
                // These probes use reflection on vendor classes or system properties; any failure,
                // such as the class being missing, counts as no notch.
                if (TextUtils.equals(rom, "EMUI")) {
                    boolean hasNotch;
                    try {
                        Class<?> notchClass = context.getClassLoader()
                                .loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        hasNotch = (Boolean) notchClass.getMethod("hasNotchInScreen").invoke(notchClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(rom, "MIUI")) {
                    boolean hasNotch;
                    try {
                        Class<?> propertiesClass = context.getClassLoader().loadClass("android.os.SystemProperties");
                        hasNotch = ((Integer) propertiesClass.getMethod("getInt", String.class, int.class)
                                .invoke(propertiesClass, "ro.miui.notch", Integer.valueOf(0))).intValue() == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(rom, "OPPO")) {
                    return context.getPackageManager()
                            .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(rom, "VIVO")) {
                    boolean hasNotch;
                    try {
                        Class<?> featureClass = context.getClassLoader().loadClass("android.util.FtFeature");
                        hasNotch = (Boolean) featureClass.getMethod("isFeatureSupport", int.class)
                                .invoke(featureClass, 32);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                return "ONEPLUS A6000".equals(Build.MODEL);
            }

            // Returns a drawable looked up by name, or null when the argument is not a string or
            // the lookup throws.
            case "GET_NOVEL_RES_DRAWABLE": {
                if (param2 == null || !(param2 instanceof String)) {
                    return null;
                }

                String picName = (String) param2;

                try {
                    return CommonUtils.getDrawable(picName);
                } catch (Exception e) {
                    return null;
                }
            }

            // The legal banner ad is allowed unless the stored flag says otherwise.
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_READER").prefs;
                return pref == null ? true : pref.getBoolean("key_can_show_legal_banner_ad", true);
            }

            case "DANMU_IS_ONLINE": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                return pref == null ? false : pref.getBoolean("KEY_DANMU_ONLINE", false);
            }

            // Gates legal TTS playback behind a reward. It returns false and opens the reward
            // dialog only when the user is not TTS-free, the book has a positive reward time, the
            // network is up, and the stored reward expiry has passed (a missing expiry reads as
            // -1, so any current time passes). Every other case, including being offline, returns
            // true.
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String gid = NovelUtility.getCurrentGid();
                String ttsParams = null;
                boolean isTtsPlaying = false;
                // A payload that is not a JSONObject leaves isTtsPlaying false and ttsParams null,
                // so no follow-up task is scheduled.
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    isTtsPlaying = jsonObject.optBoolean("isTtsPlaying");
                    ttsParams = jsonObject.optString("ttsParams");
                }

                TtsJiliData data = TtsJiliStore.get(gid);
                data.isPlaying = isTtsPlaying;
                if (!UserStateHolder.state.isTtsFree() && data.rewardTime > 0) {
                    if (NetworkUtils.isConnected()) {
                        long currentTime = System.currentTimeMillis();
                        long ttsPlayingEndTime = -1;
                        SharedPreferences pref = PreferenceStore.get("NOVEL_SP_READER").prefs;
                        if (pref != null) {
                            ttsPlayingEndTime = pref.getLong("key_legal_tts_reward_play_expire_time", -1);
                        }

                        if (currentTime > ttsPlayingEndTime) {
                            Intent intent = new Intent(
                                    AdFreeTipUi.getTopActivity(),
                                    NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "show_tts_jili_dialog");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("ttsJiliData", data);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AdFreeTipUi.getTopActivity().startActivity(intent);

                            if (isTtsPlaying
                                    && !TextUtils.isEmpty(ttsParams)
                                    && !TextUtils.isEmpty(data.adParams)) {
                                // When TTS was playing and both parameter strings are present,
                                // TtsJiliTask runs 1.5 s later. new Handler() binds to the calling
                                // thread's Looper, so this path must run on a thread that has one.
                                new Handler().postDelayed(new TtsJiliTask(data, ttsParams), 1500);
                            }

                            return false;
                        }
                    }
                }

                return true;
            }

            case "GET_ENCODE_READER_TTS_CONFIG": {
                return CommonUtils.getEncodeTtsConfig();
            }

            default:
                break;
        }
        return null;
    }

    /**
     * Receives one-way notifications from the reader core by key; an empty or unknown key does
     * nothing. Most payloads are type-checked first, and the wrong type silently skips the action.
     */
    @Override
    public void putValue(String param1, Object param2) {
        if (TextUtils.isEmpty(param1)) {
            return;
        }

        switch (param1) {
            case "NOTIFY_MENU_MORE_DISMISS": {
                if (param2 instanceof BookmarkMenuView) {
                    BookmarkMenuView bookMenuView = (BookmarkMenuView) param2;
                    bookMenuView.dismiss();
                }
                break;
            }

            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW": {
                String gid = null;
                String cid = null;
                // optString yields "" for missing fields, while a payload that is not a JSONObject
                // leaves both ids null.
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }

                // The catalog show event is logged once per chapter id via ChapterShowRecord; the
                // chapter show event below is logged every time.
                if (!ChapterShowRecord.contains(cid)) {
                    ChapterShowRecord.add(cid);
                    NovelTaskUtils.logEncodeEvent("novel_hijack", "show", "yellowmenu", null, null, gid, cid);
                }

                break;
            }

            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW": {
                String gid = null;
                String cid = null;
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }

                NovelTaskUtils.logEncodeEvent("novel_hijack", "show", "yellow", null, null, gid, cid);
                break;
            }

            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK": {
                String gid = null;
                String cid = null;

                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }

                NovelTaskUtils.logEncodeEvent("novel_hijack", "click", "yellow", null, null, gid, cid);
                break;
            }

            // Marks the reader visible to the voice controller before lifecycle listeners run; a
            // listener exception is only logged, so the TTS tracker still gets its start event.
            case "NOTIFY_READER_ON_START": {
                if (param2 instanceof Activity) {
                    Activity readerActivity = (Activity) param2;

                    VoiceController.getInstance().readerVisible = true;

                    try {
                        ReaderLifecycle.getInstance().onStart(readerActivity);
                    } catch (Exception e) {
                        NovelLogger.warn(e.toString());
                    }

                    TtsFlowTracker.getInstance().onReaderStart();
                }
                break;
            }

            case "NOTIFY_READER_ON_RESUME": {
                if (param2 instanceof Activity) {
                    Activity readerActivity = (Activity) param2;
                    VoiceController voiceController = VoiceController.getInstance();
                    voiceController.readerVisible = true;
                    // Only a weak reference to the reader activity is kept, so the voice
                    // controller does not hold it after it is destroyed.
                    voiceController.readerActivityRef = new WeakReference<>(readerActivity);
                    System.currentTimeMillis();

                    try {
                        ReaderLifecycle.getInstance().onResume(readerActivity);
                    } catch (Exception e) {
                        NovelLogger.warn(e.toString());
                    }

                    TtsFlowTracker.getInstance().onFlowResume();
                }
                break;
            }

            // Pause handling is left entirely to the voice controller, which receives the
            // activity.
            case "NOTIFY_READER_ON_PAUSE": {
                if (param2 instanceof Activity) {
                    Activity readerActivity = (Activity) param2;
                    VoiceController.getInstance().onReaderPause(readerActivity);
                }
                break;
            }

            // Stop notifies the voice controller first, then lifecycle listeners, then records the
            // TTS exit stats.
            case "NOTIFY_READER_ON_STOP": {
                if (param2 instanceof Activity) {
                    Activity readerActivity = (Activity) param2;
                    VoiceController.getInstance().onReaderStop();

                    try {
                        ReaderLifecycle.getInstance().onStop(readerActivity);
                    } catch (Exception e) {
                        NovelLogger.warn(e.toString());
                    }

                    TtsFlowTracker.getInstance().onReaderDestroyStat();
                }
                break;
            }

            case "NOTIFY_JUMP_2_BOOK_SHELF": {
                NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                break;
            }

            // Both hypertext cases load the chapter's ad; the boolean selects preload (false) or
            // show (true).
            case "NOTIFY_PRELOAD_HYPERTEXT_WORD_AD": {
                String cid = null;
                if (param2 instanceof String) {
                    cid = (String) param2;
                    HypertextAdManager.getInstance().loadAd(cid, false);
                }
                break;
            }

            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD": {
                String cid = null;
                if (param2 instanceof String) {
                    cid = (String) param2;
                    HypertextAdManager.getInstance().loadAd(cid, true);
                }
                break;
            }

            // Preloads danmu and comment data for a chapter's pages. It proceeds when either danmu
            // or comments are online, returns when neither is, and also returns when the payload
            // has no cid.
            case "NOTIFY_PRELOAD_HUDONG_DATA": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                boolean isOnlineDanmu = pref == null ? false : pref.getBoolean("KEY_DANMU_ONLINE", false);

                if (!isOnlineDanmu) {
                    SharedPreferences commentPref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                    if (commentPref == null ? true : !commentPref.getBoolean("KEY_COMMENT_ONLINE", false)) {
                        return;
                    }
                }

                try {
                    if (param2 != null && param2 instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) param2;

                        String cid = jsonObject.optString("cid");
                        if (TextUtils.isEmpty(cid)) {
                            return;
                        }

                        String chapterKey = NovelStatUtils.getChapterKey(cid);
                        JSONArray pageArray = jsonObject.optJSONArray("array");

                        // Each page object becomes a PageId whose index is its position in the
                        // array. Example: [{"si":0,"ei":120},{"si":121,"ei":260}] gives (0,0,120)
                        // and (1,121,260). Null entries are skipped, but later pages keep their
                        // original positions. A missing array throws inside the try and is only
                        // printed.
                        List<PageId> pageIdList = new ArrayList<>();
                        for (int i = 0; i < pageArray.length(); ++i) {
                            JSONObject pageObject = pageArray.optJSONObject(i);
                            if (pageObject != null) {
                                PageId id = new PageId();
                                id.index = i;
                                id.start = pageObject.optInt("si");
                                id.end = pageObject.optInt("ei");

                                pageIdList.add(id);
                            }
                        }

                        new HudongPreloadTask(chapterKey, cid, pageIdList).startAsync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK": {
                if (param2 != null && param2 instanceof ReadTask) {
                    ReadTask task = (ReadTask) param2;
                    task.destroy();
                }
                break;
            }

            // Persists the user's danmu switch; turning it off also clears danmu already on
            // screen.
            case "NOTIFY_SET_DANMU_USER_OPEN": {
                if (param2 != null && param2 instanceof Boolean) {
                    boolean isDanmuShow = (Boolean) param2;
                    PreferenceStore.get("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", isDanmuShow);
                    if (!isDanmuShow) {
                        DanmuManager.getInstance(AppContext.getContext()).clear();
                    }
                }
                break;
            }

            // Page danmu is shown only when danmu is online and the user has it switched on; the
            // payload supplies the clear flag, chapter id and the page's start and end indexes.
            case "NOTIFY_SHOW_PAGE_DANMU": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                boolean isOnline = pref == null ? false : pref.getBoolean("KEY_DANMU_ONLINE", false);
                if (!isOnline) {
                    return;
                }

                SharedPreferences pref1 = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                boolean isOpen = pref1 == null ? true : pref1.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
                if (!isOpen) {
                    return;
                }
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    DanmuManager.getInstance(AppContext.getContext()).showPage(jsonObject.optBoolean("clearDanmu"),
                            jsonObject.optString("cid"), jsonObject.optInt("si"), jsonObject.optInt("ei"));
                }
                break;
            }

            case "NOTIFY_CLEAR_PAGE_DANMU": {
                try {
                    NovelTaskUtils.runOnUi(new ClearDanmuTask());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Attaches a small-text badge showing the count stored as the view's String tag;
            // nothing happens unless the tag is a String and the parent is a RelativeLayout.
            case "NOTIFY_SHOW_COMMENT_BADGE": {
                if (param2 instanceof View) {
                    View view = (View) param2;
                    Object tag = view.getTag();
                    ViewParent parent = view.getParent();
                    if ((tag instanceof String) && parent instanceof RelativeLayout) {
                        String count = (String) tag;
                        RelativeLayout parentView = (RelativeLayout) parent;
                        BadgeView badgeView = new BadgeView(AppContext.getContext());
                        badgeView.setType(BadgeView.BadgeType.SMALL_TEXT);
                        badgeView.setBadgeCount(count);
                        badgeView.attach(view, parentView, BadgeView.BadgeStyle.ICON_SMALL_TXT_NORMAL);
                    }
                }
                break;
            }

            case "NOTIFY_SHOW_MID_TOAST": {
                if (param2 != null && param2 instanceof String) {
                    String toastText = (String) param2;
                    CommonUtils.showMidToast(toastText);
                }
                break;
            }

            case "NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE": {
                if (TopNoticeManager.isShowing()) {
                    TopNoticeManager.dismiss();
                }
                break;
            }

            // Each TTS stats case below follows one pattern: legal reader events go to logEvent
            // without ids, and other events go to logEncodeEvent with gid and cid from the
            // payload.
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");

                    String ubcId = "AIrole";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click",
                                "reader_setting", ubcId, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "click", "reader_setting", ubcId,
                                null, gid, cid);
                    }
                }
                break;
            }

            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");

                    String ubcId = "AIrole";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "show",
                                "reader_setting", ubcId, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "show", "reader_setting", ubcId,
                                null, gid, cid);
                    }
                }
                break;
            }

            // These three VIP stats carry no payload and always use the plain event logger.
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW": {
                String ubcId = "AIrole_vipbanner";
                NovelTaskUtils.logEvent("novel", "show",
                        "reader_setting", ubcId, null);
                break;
            }

            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK": {
                String ubcId = "AIrole_vipicon";
                NovelTaskUtils.logEvent("novel", "click",
                        "reader_setting", ubcId, null);
                break;
            }

            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW": {
                String ubcId = "AIrole_vipicon";
                NovelTaskUtils.logEvent("novel", "show",
                        "reader_setting", ubcId, null);
                break;
            }

            case "NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String yinzhiValue = jsonObject.optString("yinseValue");
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click",
                                "ttstone", yinzhiValue, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "click", "ttstone", yinzhiValue,
                                null, gid, cid);
                    }
                }
                break;
            }

            // For the other reader, the value switches from "main_navigation" to "listenbutton"
            // before logging.
            case "NOTIFY_STAT_TTS_BTN_SHOW": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");

                    String ubcId = "main_navigation";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "show",
                                "reader_setting", ubcId, null);
                    } else {
                        ubcId = "listenbutton";
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "show", "reader_setting", ubcId,
                                null, gid, cid);
                    }
                }
                break;
            }

            // For the other reader, the value switches from "open_tts" to "listenbutton".
            case "NOTIFY_STAT_TTS_BTN_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");

                    String ubcId = "open_tts";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click",
                                "reader_setting", ubcId, null);
                    } else {
                        ubcId = "listenbutton";
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "click", "reader_setting", ubcId,
                                null, gid, cid);
                    }
                }
                break;
            }

            case "NOTIFY_STAT_TTS_YUSU_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");

                    String ubcId = "tts_tone_speed";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click",
                                "reader_setting", ubcId, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode",
                                "click", "reader_setting", ubcId,
                                null, gid, cid);
                    }
                }
                break;
            }

            case "NOTIFY_STAT_TTS_YINZHI_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String yinzhiValue = jsonObject.optString("yinzhiValue");
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click", "reader_setting", yinzhiValue, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode", "click", "reader_setting", yinzhiValue, null, gid, cid);
                    }
                }
                break;
            }

            case "NOTIFY_STAT_TTS_YINSE_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String yinseValue = jsonObject.optString("yinseValue");
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click", "reader_setting", yinseValue, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode", "click", "reader_setting", yinseValue, null, gid, cid);
                    }
                }
                break;
            }

            case "NOTIFY_STAT_TTS_DINGSHI_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String dingshiValue = jsonObject.optString("dingshiValue");
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click", "reader_setting", dingshiValue, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode", "click", "reader_setting", dingshiValue, null, gid, cid);
                    }
                }
                break;
            }

            // Besides the stats, the last recorded TTS action is cleared once the user exits TTS.
            case "NOTIFY_STAT_TTS_EXIT_BTN_CLICK": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String yinseValue = "close_tts";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "click", "reader_setting", yinseValue, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode", "click", "reader_setting", yinseValue, null, gid, cid);
                    }
                    TtsExitStat.getInstance().lastAction = "";
                }
                break;
            }

            case "NOTIFY_STAT_TTS_PANEL_SHOW": {
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    boolean isLegal = jsonObject.optBoolean("isLegal");
                    String gid = jsonObject.optString("gid");
                    String cid = jsonObject.optString("cid");
                    String ubcId = "tts_setting";
                    if (isLegal) {
                        NovelTaskUtils.logEvent("novel", "show", "reader_setting", ubcId, null);
                    } else {
                        NovelTaskUtils.logEncodeEvent("novel_encode", "show", "reader_setting", ubcId, null, gid, cid);
                    }
                }
                break;
            }

            // Shows the add-to-shelf result tip for the reader settings page; ids stay null when
            // the payload is not JSON.
            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG": {
                String gid = null;
                String cid = null;
                if (param2 != null && param2 instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) param2;
                    gid = jsonObject.optString("gid");
                    cid = jsonObject.optString("cid");
                }
                AddToShelfTips.showAddToShelfResult(false, null, "reader_setting", null, gid, cid);
                break;
            }

            // Both reader kinds stop the same three video ad players.
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
            case "NOTIFY_LEGAL_STOP_VIDEO_AD": {
                DetailAdController.stopPlayback(true);
                VelroRaVvManager.handleTitleState(true);
                HvVideoAd.stop(true);
                break;
            }

            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK": {
                NovelTaskUtils.logOfflineEvent("novel", "click", "offline", "fail", null);
                break;
            }

            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW": {
                NovelTaskUtils.logOfflineEvent("novel", "offline", null, "fail", null);
                break;
            }

            // Opens the guide screen asking whether to stop TTS before going to the bookshelf.
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG": {
                Intent intent = new Intent(
                        AdFreeTipUi.getTopActivity(),
                        NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdFreeTipUi.getTopActivity().startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Creates views for the reader core by name; an empty name, an unknown name or an unmet
     * precondition returns null.
     */
    @Override
    public View createTipView(String param1, Object extraData) {
        if (TextUtils.isEmpty(param1)) {
            return null;
        }

        switch (param1) {
            // The menu is anchored and shown only when the extra data is a View, but the menu view
            // is returned either way.
            case "GET_MORE_MENU_VIEW": {
                BookmarkMenuView bookMenuView = new BookmarkMenuView(AppContext.getContext());
                if (extraData instanceof View) {
                    View tipView = (View) extraData;
                    bookMenuView.setAttachView(tipView);
                    bookMenuView.show();
                }
                return bookMenuView;
            }

            case "GET_VOICE_MENU_VIEW": {
                // The voice menu state is prepared before its float view is created.
                VoiceController.getInstance().prepareMenu();

                VoiceMenuFloatView floatView = new VoiceMenuFloatView(AppContext.getContext());
                return floatView;
            }

            // Tone and speed menus are shown before being returned, unlike the voice menu view.
            case "GET_TONE_MENU_VIEW": {
                ToneMenuView toneMenuView = ToneMenuFactory.getInstance().create();
                toneMenuView.show();
                return toneMenuView;
            }

            case "GET_TTS_SPEED_MENU_VIEW": {
                SpeedMenuView speedMenuView = SpeedMenuFactory.getInstance().create();
                speedMenuView.show();
                return speedMenuView;
            }

            case "GET_TTS_PLAYINT_ANIM_VIEW": {
                NovelReaderMultyRoleTtsTopView noticeTopView = new NovelReaderMultyRoleTtsTopView(AppContext.getContext());
                return noticeTopView;
            }

            case "GET_REWARD_PLAYINT_ANIM_VIEW": {
                return new BdReaderRewardLottieView(AppContext.getContext());
            }

            // The send view exists only while danmu is online; otherwise the case breaks out and
            // null is returned.
            case "GET_NOVEL_DANMU_SEND_VIEW": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                boolean isOnline = pref == null ? false : pref.getBoolean("KEY_DANMU_ONLINE", false);
                if (isOnline) {
                    return new DanmuSendView(AppContext.getContext(),
                            new OrientationChecker());
                }

                break;
            }

            // The danmu display view requires both danmu online and the user's switch on.
            case "GET_NOVEL_DANMU_SHOW_VIEW": {
                SharedPreferences pref = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                boolean isOnline = pref == null ? false : pref.getBoolean("KEY_DANMU_ONLINE", false);
                if (isOnline) {
                    SharedPreferences pref1 = PreferenceStore.get("NOVEL_SP_HUDONG").prefs;
                    boolean isOpen = pref1 == null ? true : pref1.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
                    if (isOpen) {
                        return DanmuManager.getInstance(AppContext.getContext()).show();
                    }
                }
                break;
            }

            // Builds the chapter tail ad view from the JSON's onlyShowJiliText flag, params string
            // and data id.
            case "GET_CHAPTER_TAIL_AD_VIEW": {
                if (extraData != null && extraData instanceof JSONObject) {
                    JSONObject param = (JSONObject) extraData;
                    boolean onlyShowLiliText = param.optBoolean("onlyShowJiliText");
                    String params = param.optString("params");
                    String dataId = param.optString("dataId");

                    return AdInfoHolder.getInstance().createTailView(onlyShowLiliText, params, dataId);
                } else {
                    return null;
                }
            }

            case "GET_ROUND_IMAGE_VIEW": {
                NovelReaderCatalogueCoverImageView coverImageView = new NovelReaderCatalogueCoverImageView(AppContext.getContext(), null);
                if (extraData instanceof String) {
                    coverImageView.setImageUrl((String) extraData);
                }

                return coverImageView;
            }

            // Both add-to-shelf views need a BookInfo; they differ in the view class and in the
            // callback they receive.
            case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW": {
                if (extraData != null && extraData instanceof BookInfo) {
                    NovelAddToBookShelfView addToBookShelfView = new NovelAddToBookShelfView(AppContext.getContext());
                    addToBookShelfView.setBookInfo((BookInfo) extraData).
                            setCallback(new AddShelfCallback());
                    return addToBookShelfView;
                }
                break;
            }

            case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW": {
                if (extraData != null && extraData instanceof BookInfo) {
                    NovelAddToBookShelfActionBarView addToBookShelfView = new NovelAddToBookShelfActionBarView(AppContext.getContext());
                    addToBookShelfView.setBookInfo((BookInfo) extraData).
                            setCallback(new ActionBarAddCallback());
                    return addToBookShelfView;
                }
                break;
            }

            default:
                break;
        }

        return null;
    }

    /**
     * Returns the "key_night_mode" flag from NOVEL_SP_APP, false when the preferences are
     * unavailable; setScreenLock writes and isNightMode reads the same key.
     */
    @Override
    public boolean isLoginRequired() {
        SharedPreferences pref = PreferenceStore.get("NOVEL_SP_APP").prefs;
        return pref == null ? false : pref.getBoolean("key_night_mode", false);
    }

    @Override
    public void setScreenLock(boolean b) {
        PreferenceStore.get("NOVEL_SP_APP").putBoolean("key_night_mode", b);
    }

    /**
     * Reports whether the voice controller is active.
     */
    @Override
    public boolean isSpeaking() {
        return VoiceController.getInstance().isActive();
    }

    /**
     * True only when user state holds VIP info that is marked VIP.
     */
    @Override
    public boolean isVip() {
        VipInfo vipInfo = UserStateHolder.state.vipInfo;
        return vipInfo != null && vipInfo.isVip;
    }

    /**
     * Reads the external-media night mode flag, false by default.
     */
    public boolean isBookmarked() {
        SharedPreferences pref = PreferenceStore.get("NOVEL_SP_APP").prefs;
        return pref == null ? false : pref.getBoolean("key_external_media_night_mode", false);
    }

    @Override
    public ImageView createBackButton(Context context) {
        return new NovelImageView(context);
    }

    /**
     * Returns a bound pay preview view for the chapter, or null when the context, the chapter or
     * its id is missing, or when binding fails. Each reader kind has its own manager field, and
     * the auto-buy choice is carried over when switching between them.
     */
    @Override
    public View createMenuView(Context context, ChapterInfo chapterInfo) {
        if (context == null || chapterInfo == null) {
            return null;
        }

        String cid = chapterInfo.chapterId;
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        // In the legal reader, the auto-buy state is taken from payPreviewManager when it exists,
        // otherwise from legalPayPreviewManager, and a new payPreviewManager is created on every
        // call.
        if (NovelUtility.isLegalReader()) {
            Object adRewardData = null;
            if (legalPayPreviewManager != null) {
                adRewardData = legalPayPreviewManager.getAutoBuyState();
            }

            if (payPreviewManager != null) {
                adRewardData = payPreviewManager.getAutoBuyState();
            }
            payPreviewManager = new PayPreviewManager(context);
            if (adRewardData != null) {
                payPreviewManager.setAutoBuySelected(adRewardData);
            }

            if (payPreviewManager.bindData(chapterInfo)) {
                return payPreviewManager.getView();
            }
        } else {

            // Outside the legal reader, payPreviewManager is dropped after its auto-buy state is
            // saved, and legalPayPreviewManager is created only during a new session and then
            // reused.
            Object adRewardData = null;
            if (payPreviewManager != null) {
                adRewardData = payPreviewManager.getAutoBuyState();
                payPreviewManager = null;
            }

            if (legalPayPreviewManager == null && isNewReaderSession) {
                legalPayPreviewManager = new PayPreviewManager(context);
            }

            if (adRewardData != null && legalPayPreviewManager != null) {
                legalPayPreviewManager.setAutoBuySelected(adRewardData);
            }

            if (legalPayPreviewManager != null) {
                if (legalPayPreviewManager.bindData(chapterInfo)) {
                    return legalPayPreviewManager.getView();
                }
            }
        }

        return null;
    }

    /**
     * Runs when the reader is left; a null book or a gid at or below zero stops at once. Types 4
     * and 5 skip the read-record report, and everything else continues through the exit hooks, ad
     * handling and session flags.
     */
    @Override
    public void saveBook(BookInfo book) {
        if (book == null) {
            return;
        }
        long gid = NovelUtility.parseGid(book.gid);
        if (gid <= 0) {
            return;
        }
        if (book.type != 4 && book.type != 5) {
            NovelBookShelfManager.getInstance().reportReadRecord(appContext, gid, false);
        }

        NovelUtility.onReaderExit(appContext);
        // Loading with null and committing immediately is the same call pair pauseBannerCountDown
        // starts with.
        AdPreloadManager.getInstance().load(null);
        AdPreloadManager.getInstance().commit();

        ReaderManager readerManager = ReaderManager.getInstance(AppContext.getContext());
        if (readerManager != null) {
            String isFullCoverAd = readerManager.getSettingValue("is_ad_showing");
            // Only when the reader says a full-cover ad is showing is the ad gate paused and, in
            // the legal reader, each video player handled: a completed player is finished, and a
            // playing one is muted, its position recorded, moved to the resume position and
            // paused.
            if (TextUtils.equals("1", isFullCoverAd)) {
                AdGate.pause();

                if (NovelUtility.isLegalReader()) {
                    if (DetailAdController.hvPlayer != null) {
                        if (DetailAdController.hvPlayer.isCompleted()) {
                            DetailAdController.hvPlayer.finish();
                        } else {
                            if (DetailAdController.hvPlayer.isPlaying()) {
                                DetailAdController.hvPlayer.setMuted(true);
                                NovelStatUtils.recordPosition(DetailAdController.hvPlayer.getPosition());
                                DetailAdController.hvPlayer.getPosition();
                                DetailAdController.hvPlayer.seekTo(NovelStatUtils.getContentResumePosition(DetailAdController.adDuration, DetailAdController.playedTime));
                                DetailAdController.hvPlayer.pause();
                            }
                        }
                    }

                    NovelBaseVideoPlayer tailPlayer = VelroRaVvManager.player;
                    if (tailPlayer != null) {
                        if (tailPlayer.isCompleted()) {
                            VelroRaVvManager.player.finish();
                        } else {
                            if (VelroRaVvManager.player.isPlaying()) {
                                VelroRaVvManager.player.setMuted(true);
                                NovelStatUtils.recordPosition(VelroRaVvManager.player.getPosition());
                                VelroRaVvManager.player.getPosition();
                                VelroRaVvManager.player.seekTo(NovelStatUtils.getTailResumePosition(VelroRaVvManager.adDuration, VelroRaVvManager.playedTime));
                                VelroRaVvManager.player.pause();
                            }
                        }
                    }
                }
            }
        }
        // Whether or not an ad was showing, the banner is hidden, its countdown resumed and a
        // resume-ad command posted.
        BannerManager.getInstance().setVisible(false);
        CountDownManager.getInstance().resumeCountDown();
        NovelTaskUtils.post(new ResumeAdCommand());

        // The reward-entry flag is cleared so the next session starts without it.
        SharedPreferences readerPref = PreferenceStore.get("NOVEL_SP_READER").prefs;
        boolean shouldPauseTimer = readerPref == null ? false : readerPref.getBoolean("key_reward_enter_action", false);
        if (shouldPauseTimer) {
            String.valueOf(gid);
            PreferenceStore.get("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }
        // ReaderBridge is told about the exit once per session; onActivityStart clears the guard.
        if (!isPirateFlag) {
            isPirateFlag = true;
            ReaderBridge.onReaderExit(appContext, book.gid, book.sourceInfo);
        }

    }

    /**
     * Opens the share menu activity with the text as share payload, started from the given
     * context.
     */
    @Override
    public void showHint(Context context, String text) {
        Intent intent = new Intent(
                context, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", text);
        context.startActivity(intent);
    }

    /**
     * Despite its name, this starts TTS for a chapter: it resets the book switch helper, records
     * the book and the id given as cid, installs ReaderLoadTask2 as the listener, loads the
     * chapter, and shows the notification with status 3 (the pause button).
     */
    @Override
    public void updateBookPayInfo(long cid, BookInfo bookInfo,
            String jsonInfo, String sign) {

        BookSwitchHelper.getInstance().reset();

        currentBook = bookInfo;
        currentGid = cid;
        TtsManager.getInstance().setListener(new ReaderLoadTask2(this, cid));
        TtsManager.getInstance().loadChapter(cid, bookInfo.currentChapter, jsonInfo, sign);

        showPlayNotification(bookInfo, 3);

        // When playback has not started, a prepared timer is resumed and an unprepared one started
        // fresh.
        if (!VoicePlayState.started) {
            if (VoicePlayState.prepared) {
                VoicePlayState.resumeTimer();
            } else {
                VoicePlayState.startTimer();
            }
        }
        // Reaching the first gid of the chapter state clears the started flag again.
        if (cid == VoiceChapterState.firstGid) {
            VoicePlayState.started = false;
        }
    }

    /**
     * Stops TTS for currentGid, switches the notification to status 1 (play button) and stops and
     * clears the timer; skipped when no book is set or playback continues in the background.
     */
    @Override
    public void resetState() {
        if (currentBook != null && !VoiceController.getInstance().isBackgroundPlaying()) {
            TtsManager.getInstance().stop(currentGid);
            showPlayNotification(currentBook, 1);

            VoicePlayState.stopTimer();

            VoicePlayState.clearTimer();
        }
    }

    /**
     * Looks up the ad by current gid and tip name; with none found, id 0 is passed to
     * AdGate.remove.
     */
    @Override
    public void removeTip(String tipName) {
        AdInfo adInfo = VelroRaRepository.instance.findAd(
                String.valueOf(NovelUtility.getCurrentGidValue()), tipName);
        int adId = adInfo != null ? adInfo.adId : 0;
        AdGate.remove(currentBookId, tipName, adId);
    }

    /**
     * Returns the value of the ad at that position only when it belongs to the "content" area; any
     * other area or no ad gives 0.
     */
    @Override
    public int getFontSizeLevel(int position) {
        AdInfo adInfo = VelroRaRepository.instance.getIndexedAd(
                String.valueOf(NovelUtility.getCurrentGidValue()), position);
        if (adInfo != null && adInfo.area.equals("content")) {
            return adInfo.value;
        }
        return 0;
    }

    /**
     * Returns the last-chapter text stored in the database for the id.
     */
    @Override
    public String formatTime(long cid) {
        return DbManager.getInstance().queryLastChapter(cid);
    }

    @Override
    public boolean isBookFree(BookInfo book) {
        return ShelfManager.getInstance(appContext).isFree(book);
    }

    /**
     * Always reports not bought, whatever the arguments.
     */
    @Override
    public boolean checkBuyState(Context context, BookInfo book) {
        return false;
    }

    /**
     * Shows the tip for the TTS mode as a toast on the UI thread; a mode other than 0 or 1 gives
     * an empty tip.
     */
    @Override
    public void setPageMode(int pageMode) {
        String name = getTtsModeTip(pageMode);
        NovelTaskUtils.runOnUi(new ToastTask(this, name));
    }

    /**
     * Starts chapter prefetching for the new book and, when a hypertext book id is set, reloads
     * that book's hypertext words. The cached word list's "version" is sent so the loader can
     * compare; a missing or unparsable cache sends "".
     */
    @Override
    public void onBookSwitch(BookInfo book) {
        if (book == null) {
            return;
        }

        ChapterPrefetcher.getInstance().bookId = book.gid;
        ChapterPrefetcher.getInstance().start(false);

        HypertextAdManager hypertextManager = HypertextAdManager.getInstance();
        if (hypertextManager.bookId != null) {
            SharedPreferences pref = PreferenceStore.get("NOVEL_SP_AD").prefs;
            String version = "";
            String localInfo = pref == null ? "" : pref.getString("key_hypertext_word_list", "");
            if (!TextUtils.isEmpty(localInfo)) {
                try {
                    JSONObject localJsonObject = new JSONObject(localInfo);
                    version = localJsonObject.optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            BaseAdapterHolder task = new HypertextWordLoader(hypertextManager.bookId, version);
            // The callback receives the cached list so it can work from it alongside the fresh
            // answer.
            task.callback = new WordDataCallback(hypertextManager, localInfo);
            task.startAsync();
        }
    }

    /**
     * Decides whether a page may open. For cid 0, types 4 and 0 always pass, and other types are
     * blocked only when a download URL is found and no start chapter id is set. For cid 1, only
     * type 0 passes; any other cid fails.
     */
    @Override
    public boolean checkPageAccess(int cid, BookInfo book) {
        boolean result = false;
        if (cid == 0) {
            int type = book.type;
            if (type == 4) {
                return true;
            }
            if (type != 0) {
                long gid = NovelUtility.parseGid(book.gid);
                boolean isShowAddToShelfDialog;
                // The labelled blocks compute isShowAddToShelfDialog: a stored source URL jumps
                // straight to true, as does any download_url found by parsing. With none found, it
                // is true only when extraInfo is JSON with a non-empty "download_url".
                checkDownloadUrl:
                {
                    hasSourceUrl:
                    {
                        try {
                            // A missing source record throws here; the error is only logged and
                            // the search moves on to the extra info.
                            if (!TextUtils.isEmpty(DbManager.getInstance().querySourceInfo(Long.valueOf(gid)).url)) {
                                break hasSourceUrl;
                            }
                        } catch (Exception e) {
                            NovelLogger.markError("ReaderManagerCallbackImpl");
                        }
                        NovelBookInfo tmpInfo = new NovelBookInfo(null, null, 0, null, null);
                        tmpInfo.parseExtra(book.extraInfo);
                        String url = tmpInfo.downloadInfo;
                        String xiajiaUrl = null;
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                // downloadInfo is parsed as an intent URI and its "download_url"
                                // string extra is read.
                                xiajiaUrl = Intent.parseUri(url, 0).getStringExtra("download_url");
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // When the extra info yields no URL, the stored book record's download
                        // info is tried the same way.
                        if (TextUtils.isEmpty(xiajiaUrl)) {
                            long navgid = NovelUtility.parseGid(book.gid);
                            try {
                                OnlineBook bookInfo = DbManager.getInstance().queryBook(navgid);
                                if (bookInfo != null) {
                                    String downloadUrl = bookInfo.downloadInfo;
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        xiajiaUrl = Intent.parseUri(downloadUrl, 0).getStringExtra("download_url");
                                    }
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            String recommendJsonObj = book.extraInfo;
                            if (TextUtils.isEmpty(xiajiaUrl) && !TextUtils.isEmpty(recommendJsonObj)) {
                                try {
                                    isShowAddToShelfDialog = !TextUtils.isEmpty(
                                            new JSONObject(recommendJsonObj).optString("download_url", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    isShowAddToShelfDialog = false;
                                }
                            } else {
                                isShowAddToShelfDialog = false;
                            }
                        } else {
                            isShowAddToShelfDialog = false;
                        }
                        if (TextUtils.isEmpty(xiajiaUrl)) {
                            break checkDownloadUrl;
                        }
                    }
                    isShowAddToShelfDialog = true;
                }

                // Example: a type 1 book whose stored source URL is non-empty, opened with an
                // empty start chapter id, returns false.
                if (isShowAddToShelfDialog && TextUtils.isEmpty(getCurrentChapterId())) {
                    return result;
                }
            }
            return true;
        }

        // Any cid other than 0 and 1 returns false.
        return cid == 1 && book.type == 0 ? true : result;
    }

    /**
     * When a fetch is requested for a non-null book, book info is fetched and handled by
     * BookInfoCallback; otherwise only the buy state is refreshed.
     */
    @Override
    public void onDownloadChanged(boolean needFetch, BookInfo book) {
        if (book != null && needFetch) {
            BaseAdapterHolder task = new BookInfoTask(book);
            task.callback = new BookInfoCallback(this, needFetch, book);
            task.execute();
            return;
        }
        NovelStatUtils.refreshBuyState();
    }

    @Override
    public void reportReadStats(String page, String area, String type, String value,
            String cid, String gid, HashMap<String, String> extraData) {
        NovelStatUtils.report(page, area, type, value, cid, gid, extraData);
    }

    @Override
    public void setRange(long cid, long total) {
        ReadTimeManager.getInstance().setRange(cid, total);
    }

    /**
     * Despite its name, this only records the id as currentGid, which later TTS stops use.
     */
    @Override
    public void setProgress(long cid) {
        currentGid = cid;
    }

    /**
     * Refreshes the buy state as a side effect and always answers false.
     */
    @Override
    public boolean isBookPurchased() {
        NovelStatUtils.refreshBuyState();
        return false;
    }

    /**
     * Same as setMenuFlags with pageEnter true, so it also posts a ClearCacheCommand.
     */
    @Override
    public void setAutoRun(boolean flag) {
        setMenuFlags(flag, true);
    }

    /**
     * The counted read time is recorded first, then the session's accumulated time goes to the
     * campaign manager.
     */
    @Override
    public void recordReadEvent(long count, boolean isCached, String derivation) {
        ReadTimeManager.getInstance().record(count, isCached, derivation);
        // the reading campaign counts down with the session's time (it stores and sends it as a task is reached)
        app.novel.reader.NovelNewActManager.getInstance().postReadTime(app.readflow.ReaderSettings.getInstance().sessionReadTime);
    }

    @Override
    public long getLastReadTime() {
        return ReadTimeManager.getInstance().lastReadTime.longValue();
    }

    @Override
    public boolean isReading() {
        return isRecordEnabled;
    }

    /**
     * Returns the reader start timestamp from the performance logger.
     */
    @Override
    public long getDownloadTime() {
        return NovelPerfLogger.readerStartTime;
    }

    /**
     * Registers the listener with the reader bridge under the given name.
     */
    @Override
    public void registerListener(String param1, ReaderEventListener listener) {
        ReaderBridge.register(param1, listener);
    }

    /**
     * Sends an empty-content report for the chapter in a NovelEmptyHolderTask and then shows the
     * "report sent" toast; a null book or chapter does nothing.
     */
    @Override
    public void onBookChanged(BookInfo book, ChapterInfo chapterInfo) {
        if (book == null || chapterInfo == null) {
            return;
        }

        NovelBookInfo data = new NovelBookInfo(book);
        data.parseExtra(book.extraInfo);
        new NovelEmptyHolderTask(
                data, chapterInfo).execute();
        ToastUtils.makeTextById(appContext,
                R.string.novel_error_report_sent).show(false);

    }

    /**
     * Builds a preference key "pirated_<encoded name>_<encoded hash>", where each part is
     * Base64-encoded from the string's default-charset bytes. An empty part falls back to its
     * fixed placeholder, so two empty inputs always give the same key.
     */
    @Override
    public String getPrefString(String bookName, String hash) {
        byte[] binaryBookName = null;
        byte[] binaryHash = null;

        if (!TextUtils.isEmpty(bookName)) {
            binaryBookName = Base64Encoder.encode(bookName.getBytes());
        }

        if (!TextUtils.isEmpty(hash)) {
            binaryHash = Base64Encoder.encode(hash.getBytes());
        }

        String bookNamePara = "default_pirated_title";
        String hashPara = "default_pirated_author";
        if (binaryBookName != null) {
            bookNamePara = new String(binaryBookName);
        }

        if (binaryHash != null) {
            hashPara = new String(binaryHash);
        }

        return "pirated_" + bookNamePara + "_" + hashPara;
    }

    /**
     * Tears down per-session reader state when the reader pauses: receiver, voice notification,
     * menus, pay managers, read-time tracking, ad preload and repository, banner and countdown,
     * every ad request and shown flag, hypertext words and danmu.
     */
    @Override
    public void onPauseReader(Context context) {
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }

        cancelVoiceNotification();

        // The menu and panel are dismissed only while voice is inactive and the panel is not
        // showing.
        if (!VoiceController.getInstance().isActive() && !BookDetailStats.isPanelShowing()) {
            hideMenu();
            BookDetailStats.dismissPanel();
        }
        if (legalPayPreviewManager != null) {
            legalPayPreviewManager = null;
        }
        // Only payPreviewManager has its callback cleared before being dropped.
        if (payPreviewManager != null) {
            payPreviewManager.clearCallback();
            payPreviewManager = null;
        }
        ReadTimeManager readTimeManager = ReadTimeManager.getInstance();
        readTimeManager.listener = null;
        readTimeManager.callback = null;
        // The static started flag is cleared along with the manager's listener and callback, so
        // read-time tracking must be started again on the next session.
        ReadTimeManager.started = false;
        readTimeManager.reset();
        AdPreloadManager.getInstance().release();

        VelroRaRepository adRepository = VelroRaRepository.instance;
        adRepository.clearAll();

        if (BannerManager.getInstance().refreshTask != null) {
            BannerManager.getInstance().refreshTask.cancel();
        }

        // The countdown's timer is cancelled before the static instance is dropped, so no tick
        // fires against a discarded instance.
        CountDownManager countDown = CountDownManager.instance;
        if (countDown != null) {
            CountDownTimer timer = countDown.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        CountDownManager.instance = null;
        BannerManager.showing = false;

        if (BannerManager.pendingAd != null) {
            BannerManager.pendingAd = null;
        }
        // Every ad request and shown flag is reset so the next session requests banner, tail,
        // video, reward and hypertext ads anew.
        AdFlags.bannerRequested = false;
        AdFlags.bannerShown = false;
        AdFlags.tailRequested = false;
        AdFlags.tailShown = false;
        AdFlags.videoRequested = false;
        AdFlags.videoShown = false;
        AdFlags.rewardRequested = false;
        AdFlags.rewardShown = false;
        AdFlags.hypertextRequested = false;
        AdFlags.hypertextShown = false;

        adRepository.clearAll();

        // Hypertext words, shown words and the book id are cleared, so onBookSwitch skips
        // reloading until a new book id is set.
        HypertextAdManager hypertextManager = HypertextAdManager.getInstance();
        hypertextManager.words.clear();
        hypertextManager.shownWords.clear();
        hypertextManager.bookId = null;

        DanmuManager.getInstance(
                AppContext.getContext()).clear();

    }

    @Override
    public void onEvent(Object param1) {
        TtsExitStat.getInstance().record(param1);
    }

    /**
     * Wraps the payload as {"content": cbm} and passes it with the source to TtsManager; example
     * "abc" becomes {"content":"abc"}. If wrapping fails, the raw payload is passed instead.
     */
    @Override
    public void logReadEvent(String from, long gid, String cbm) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("content", cbm);
            cbm = jsonObj.toString();
        } catch (JSONException e) {
            NovelLogger.warn(e.toString());
        }

        if (TtsManager.getInstance() != null) {
            TtsManager.getInstance().loadChapter(gid, null, cbm, from);
        }
    }

    /**
     * Posts a "readertail" event for the id and always allows.
     */
    @Override
    public boolean isAllowed(String cipherId) {
        NovelUtility.postReaderEvent(appContext, cipherId,
                "readertail");
        return true;
    }

    /**
     * Loads the named preload, commits it, and returns whether the load reported content.
     */
    @Override
    public boolean isPluginAvailable(String pluginName) {
        boolean hasSeasonAd = AdPreloadManager.getInstance().load(pluginName);
        AdPreloadManager.getInstance().commit();
        return hasSeasonAd;
    }

    @Override
    public ReaderMenu createReaderMenu(BookInfo book) {
        return ReaderMenuManager.getInstance(appContext).createMenu(book);
    }

    /**
     * The overlay is added on the UI thread by AdViewRunnable, so this method may be called from
     * any thread.
     */
    @Override
    public void addOverlayView(String name, View view) {
        NovelTaskUtils.runOnUi(new AdViewRunnable(
                this, name, view));
    }

    /**
     * Removal likewise runs on the UI thread through NovelCallbackAdapterTask.
     */
    @Override
    public void removeOverlayView(String pluginName,
            View tag) {
        NovelTaskUtils.runOnUi(new NovelCallbackAdapterTask(
                this, pluginName, tag));
    }

    /**
     * The start chapter id recorded by NovelNetUtils; checkPageAccess also depends on it being
     * non-empty.
     */
    @Override
    public String getCurrentChapterId() {
        return NovelNetUtils.startChapterId;
    }

    /**
     * Resets the notification to status 1 and posts the catalog task on the UI thread; nothing
     * happens without a current book.
     */
    @Override
    public void clearCache() {
        BookInfo book = currentBook;
        if (book != null) {
            showPlayNotification(book, 1);

            NovelTaskUtils.runOnUi(new ReaderCatalogTask(this));
        }
    }

    @Override
    public String getBookFormat() {
        return NovelUtility.getBookFormat();
    }

    /**
     * Always false, so canReadBook always returns true.
     */
    public boolean isPayRequired(Context context, BookInfo bookInfo) {
        return false;
    }

    @Override
    public boolean canReadBook(Context context, BookInfo bookInfo) {
        return !isPayRequired(context, bookInfo);
    }

    /** The cast of voices is free for all while the book's cast is held as VIP. */
    @Override
    public TtsRoleConfig getTtsRoleConfig() {
        TtsRoleConfig config = new TtsRoleConfig();
        TtsRolesInfo ttsRolesInfo = TtsRoleStore.get(NovelUtility.getCurrentGid());
        config.allFree = ttsRolesInfo != null && ttsRolesInfo.isVip;
        return config;
    }

    /**
     * Builds price info from user state: VIP flag, a filtered card id only for VIP users with a
     * non-zero card id, network state, user level, and TTS VIP from the current book's role store.
     */
    @Override
    public BookPriceInfo getBookPriceInfo() {
        BookPriceInfo bookPriceInfo = new BookPriceInfo();
        UserState userStateData = UserStateHolder.state;
        VipInfo vipInfo = userStateData.vipInfo;
        boolean isVip;
        if (vipInfo != null && (isVip = vipInfo.isVip)) {
            bookPriceInfo.isVip = true;
            int vipCardId = vipInfo.cardId;
            String vipCardFilterId = isVip && vipCardId != 0 ? VipCardUtils.getFilterId(vipCardId) : null;
            bookPriceInfo.vipCardId = vipCardFilterId;
        } else {
            bookPriceInfo.isVip = false;
        }

        bookPriceInfo.isNetworkAvailable = NetworkUtils.isConnected();
        bookPriceInfo.userLevel = userStateData.level;

        TtsRolesInfo ttsRolesInfo = TtsRoleStore.get(NovelUtility.getCurrentGid());
        bookPriceInfo.isTtsVip = ttsRolesInfo != null && ttsRolesInfo.isVip;

        if (TtsRoleStore.get(NovelUtility.getCurrentGid()) != null) {
            long endTimeSeconds = TtsRoleStore.get(NovelUtility.getCurrentGid()).endTime;
        }

        return bookPriceInfo;
    }

    /**
     * Takes the next queued entry from the config loader: with one entry left it first requests
     * more, and with none it requests and returns "". Example: entries [a, b] return a's value
     * with no request, [a] requests and then returns a's value. A null config also gives "".
     */
    @Override
    public String getFontName() {
        AdLoader queue = ConfigStore.getInstance().config;
        SerialText font = null;
        if (queue != null) {
            List<SerialText> fonts = queue.adList;
            if (fonts != null && fonts.size() > 0) {
                if (queue.adList.size() == 1) {
                    queue.requestAds();
                }
                font = queue.adList.remove(0);
            } else {
                queue.requestAds();
            }
        }
        return font != null ? font.value : "";
    }

    /**
     * Key and value are ignored; the call only asks the config loader for more entries.
     */
    @Override
    public void setPrefString(String key, String value) {
        AdLoader queue = ConfigStore.getInstance().config;
        if (queue != null) {
            queue.requestAds();
        }
    }

    /**
     * Queries the TTS sub type without using it and always returns 0.
     */
    @Override
    public int getReadingPosition() {
        if (TtsManager.getInstance() == null) {
            return 0;
        }
        TtsManager.getInstance().getSubType();
        return 0;
    }

    /**
     * Both arguments are ignored; pending logs are flushed.
     */
    @Override
    public void sendLog(String log, String TAG) {
        NovelTaskUtils.flushLogs();
    }

    /**
     * Full-screen mode is reported as whatever the top notice's showing state is.
     */
    @Override
    public boolean isFullScreenMode() {
        return TopNoticeManager.isShowing();
    }

    /**
     * Answers "ad_mode" with "1" when the current gid has non-empty ad extra data and "0"
     * otherwise, and "freezeState" from the detail ad's started flag; the "auto_buy" key and any
     * other key return null.
     */
    @Override
    public String getUrlParam(String key) {
        switch (key) {
            case "auto_buy":
                    DbManager.getInstance().getAutoBuy(NovelUtility.getCurrentGidValue());
                    break;
            case "ad_mode":{
                    return TextUtils.isEmpty(VelroRaRepository.instance.getAdExtra(String.valueOf(NovelUtility.getCurrentGidValue()))) ? "0" : "1";
            }
            case "freezeState":{
                return DetailAdController.started.get() ? "1" : "0";
            }
            default:
                break;
        }

        return null;
    }

    /**
     * Book keys are compared by the reader bridge's rule.
     */
    @Override
    public boolean isSameBookKey(String key1, String key2) {
        return ReaderBridge.isSameKey(key1, key2);
    }

    /**
     * For a numeric id this checks shelf membership, unlike the string overload.
     */
    @Override
    public boolean isChapterPaid(long cid) {
        return ShelfManager.getInstance(AppContext.getContext()).isOnShelf(cid);
    }

    @Override
    public boolean isChapterPaid(String gid, String chapterKey) {
        // A bought chapter's cid is set to 0 in the PayController params (PayPreviewManager.markChapterUnlocked).
        ContentValues cv = PayController.getInstance().params;
        // A missing params object or key gives null, which counts as not paid. Example: params
        // {"c12": 0} gives true for "c12", while value 1 or no entry gives false.
        Integer state = cv == null || chapterKey == null ? null : cv.getAsInteger(chapterKey);
        return state != null && state == 0;
    }

    @Override
    public boolean isNightMode() {
        SharedPreferences pref = PreferenceStore.get("NOVEL_SP_APP").prefs;
        return pref == null ? false : pref.getBoolean("key_night_mode", false);
    }

    /**
     * Only hiding acts: a request to show is ignored, and the message is never used.
     */
    @Override
    public void showLoading(boolean show, String message) {
        ShiftPageViewController shiftView = AppState.getShiftView();
        if (!show && shiftView != null) {
            shiftView.hideLoading();
        }
    }

    /**
     * Passes both flags to the preload manager; entering a page also posts a cache-clearing
     * command.
     */
    @Override
    public void setMenuFlags(boolean enablePreload, boolean pageEnter) {
        PreloadManager.setAutoRun(enablePreload, pageEnter);
        if (pageEnter) {
            NovelTaskUtils.post(new ClearCacheCommand());
        }
    }

    /**
     * Every url, including "banner", falls through without action.
     */
    @Override
    public void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        switch (url) {
            case "banner":
            default:
                break;
        }
    }

    /**
     * Opens the detail activity as a POST of "data=" followed by {"gid", "fromaction":"reader",
     * "frombox":true} to DETAIL_URL, with toolbar icons {"toolids":["3"]}; a null book does
     * nothing. The TTS tracker then records the reader's end.
     */
    @Override
    public void updateBookInfo(BookInfo book) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(appContext, DiscoveryNovelDetailActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", book.gid);
            jsonObject.put("fromaction", "reader");
            jsonObject.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String postParams ="data="+ jsonObject.toString();

        String url = DETAIL_URL;
        String bookName = book.name;
        intent.putExtra("key_request_url", url);
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", postParams);
        intent.putExtra("key_novel_title", bookName);
        intent.putExtra("key_need_params", true);

        JSONObject bookObject = new JSONObject();
        JSONArray array  = new JSONArray();
        array.put("3");

        try {
            bookObject.put("toolids",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons",bookObject.toString());

        // appContext is always the application context here, so NEW_TASK is always added, which
        // starting an activity from a non-activity context requires.
        if (!(appContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);

        TtsFlowTracker.getInstance().onReaderDestroyStat();
    }

    /**
     * Returns the shared bottom bar container whatever the argument says.
     */
    @Override
    public View createStatusView(boolean isUnpaid) {
        return BottomBarView.getInstance().container;
    }

    @Override
    public void showChapterStatus(Context context, ChapterInfo chapterInfo) {
        // Rebinds the pay preview to the chapter's new login/pay status.
        createMenuView(context, chapterInfo);
    }

    /**
     * Formats the numeric id as its decimal string.
     */
    @Override
    public String formatBookId(long bookId) {
        return String.valueOf(bookId);
    }

    /**
     * The type is not used, and null is passed in place of a view.
     */
    @Override
    public void hideAd(String key, int type) {
        // no ad page is on screen: its video stops
        ReaderViewFactory.getInstance().unbindAdView(key, null);
    }

    /**
     * View creation for ads, recommendations and dialogs is delegated unchanged.
     */
    @Override
    public View createAdView(String serviceName, String chapterKey, String pageId) {
        return ReaderViewFactory.getInstance().getAdView(serviceName, chapterKey, pageId);
    }

    @Override
    public View createRecommendView(String menuId, String title) {
        return AdInfoHolder.getInstance().createRecommendView(menuId, title);
    }

    @Override
    public View createDialogView(String menuId, String pluginName, String title) {
        return AdInfoHolder.getInstance().createDialogView(menuId, pluginName, title);
    }

    /**
     * Starts a reader activity along one of two paths chosen by the intent's component class name.
     * Both paths read the current book before prepareReaderStart clears it, finish the running
     * reader when a different book is opened, and set the hypertext book id.
     */
    @Override
    public void startReaderActivity(Context context, Intent intent, boolean isBackground) {
        if (intent != null
                && intent.getComponent() != null
                && "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity".equals(intent.getComponent().getClassName())) {
            BookInfo bookInfo = null;
            if (intent.getExtras() != null) {
                Serializable sInfo = intent.getSerializableExtra("book_info");
                if (sInfo != null) {
                    bookInfo = (BookInfo) sInfo;
                }
            }

            // Read before prepareReaderStart, which sets repository.currentBook to null.
            BookInfo currentBook = ReaderDataHolder.repository.currentBook;
            String bookGid = null;
            if (currentBook != null) {
                bookGid = currentBook.gid;
                if (bookInfo != null && !TextUtils.equals(bookGid, bookInfo.gid)) {
                    StringUtils.notifyReader("finish_bdreader",null);
                }
            }

            // With no book currently open, the new book's gid is used for hypertext loading.
            if (TextUtils.isEmpty(bookGid) && bookInfo != null) {
                bookGid = bookInfo.gid;
            }

            HypertextAdManager.getInstance().bookId = bookGid;

            // the book's catalog is made ready through the data service, as for the other reader
            prepareReaderStart(intent);
            NetworkUtils.startActivitySafely(context, intent);
            hasLaunchedReader = true;
            if (NovelLogger.enabled) {
                // Debug trace of the time elapsed since the reader start timestamp.
                Log.d("--trace--", "破壳调用，-startTime--" + System.currentTimeMillis() + "-duration--" + (System.currentTimeMillis() - NovelPerfLogger.readerStartTime));
            }
        } else {
            try {
                // Captured before prepareReaderStart nulls it, so the comparison below still sees
                // the previous book.
                BookInfo previousBook = ReaderDataHolder.repository.currentBook;
                prepareReaderStart(intent);
                // Reader initialization must run on the main thread; from another thread it is
                // posted there through ReaderInitTask, and the launch below does not wait for it.
                if (!ReaderInitializer.isInitialized(AppContext.getContext())) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ReaderInitializer.init(AppContext.getContext());
                    } else {
                        new Handler(Looper.getMainLooper()).post(new ReaderInitTask(this));
                    }
                }

                if (intent != null) {
                    BookInfo bookInfo = null;
                    if (intent.getExtras() != null) {
                        Serializable sInfo = intent.getSerializableExtra("book_info");
                        if (sInfo != null) {
                            bookInfo = (BookInfo) sInfo;
                        }
                    }
                    ReaderDataRepository repo = ReaderDataHolder.repository;
                    BookInfo currentBook = previousBook;
                    if (currentBook != null) {
                        String bookGid = currentBook.gid;
                        if (bookInfo != null && !TextUtils.equals(bookGid, bookInfo.gid)) {
                            ReaderManager.getInstance(AppContext.getContext()).sendCommand("finish_fbreader", null);
                        }
                    }

                    JSONObject readerStartPerfData = new JSONObject();
                    readerStartPerfData.put("intentInfo",intent.toUri(0));
                    if (bookInfo != null) {
                        readerStartPerfData.put("bundleInfo",bookInfo.toJson().toString());
                        // The new book becomes current at once, before the activity starts.
                        repo.currentBook = bookInfo;
                        // the book whose hypertext words onBookSwitch loads, as for the lite reader
                        HypertextAdManager.getInstance().bookId = bookInfo.gid;
                    }
                    // For a background start, the top activity is used when there is one, so the
                    // launch comes from an activity rather than the given context.
                    Context start_context =  isBackground && AdFreeTipUi.getTopActivity() instanceof Activity
                            ? AdFreeTipUi.getTopActivity() : context;
                    NetworkUtils.startActivitySafely(start_context, intent);
                    NovelPerfLogger.sendReaderVelocity("start_reader_s1", "load_apk", "" + (System.currentTimeMillis() - NovelPerfLogger.readerStartTime), "", "");
                    hasLaunchedReader = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the novel home activity on its recommend tab, naming the reader as source.
     */
    public void openRecommendHome(Context context) {
        NovelHomeActivity.launch(context, "reader", NovelHomeActivity.Tab.RECOMMEND);
    }

    /**
     * The passed context is ignored; the application context opens the recommend home.
     */
    @Override
    public void onResumeReader(Context context) {
        openRecommendHome(appContext);
    }

    /**
     * Shows the reward success dialog with the ad-free time in seconds, read as minutes from
     * default preferences: the default 15 gives "900".
     */
    @Override
    public void initView(Context context) {
        RewardAdData rewardAdData = new RewardAdData();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        if (sp != null) {
            // 单位为分钟
            int jili_time = sp.getInt("reward_video_free_ad_time", 15);
            rewardAdData.type = "time";
            rewardAdData.value = "" + jili_time * 60;
        }

        Intent intent = new Intent(AppContext.getContext(),
                NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "reward_ad_success_dialog");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("reward_ad_data_info", rewardAdData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppContext.getContext().startActivity(intent);
    }

    /**
     * Stops chapter prefetching and drops its pending work.
     */
    @Override
    public void clearSession() {
        ChapterPrefetcher.running = false;
        if (ChapterPrefetcher.pending != null) {
            ChapterPrefetcher.pending = null;
        }
        VoiceController.getInstance();
    }

    /**
     * Reports the feature switch's state.
     */
    @Override
    public boolean isDownloading() {
        return FeatureSwitch.isEnabled();
    }

    /**
     * Builds the info-bar web view inside topBar and loads its page; a null bar, book or context
     * does nothing. The holder, presenter and container saved here are what onBookStateChanged
     * destroys later.
     */
    @Override
    public void addInfoBar(Context context, BookInfo bookInfo, LinearLayout topBar) {
        if (topBar == null) {
            return;
        }

        if (bookInfo == null) {
            return;
        }

        if (context == null) {
            return;
        }

        webContainer = topBar;
        NovelLightBrowserWebViewWarpper webView = new NovelLightBrowserWebViewWarpper(context);
        webViewHolder = webView.getWebViewHolder();

        browserBridge = null;
        browserBridge = new NovelDetailPresenter(context, webViewHolder);
        PirateReaderManager pirateReaderManager = PirateReaderManager.getInstance();
        NovelDetailPresenter bridge = browserBridge;
        Reference<?> bridgeRef = pirateReaderManager.bridgeRef;
        // A previous presenter's weak reference is cleared before the new one replaces it.
        if (bridgeRef != null && bridgeRef.get() != null) {
            pirateReaderManager.bridgeRef.clear();
        }
        pirateReaderManager.bridgeRef = new WeakReference<>(bridge);
        NovelCallbackAdapter stub = new NovelCallbackAdapter(
                this);
        // Exposes the presenter to page scripts under the interface name given here, then binds
        // browser client and monitor to the same wrapper.
        webViewHolder.addJavascriptInterface(browserBridge, "Bdbox_android_novel");
        AppContext.getBrowserHelper().bindWebView(webView, stub, 2);

        AppContext.getBrowserHelper().bindClient(webView, stub, null);
        BrowserMonitor sailorMonitor = AppContext.getBrowserHelper().monitor;
        if (sailorMonitor != null) {
            LightBrowserWebView lightBrowserWebView = webView.getWebView();
            ((BrowserMonitorImpl) sailorMonitor).attach(lightBrowserWebView);
        }

        topBar.addView(webViewHolder.webView);
        String redirectUrl = bookInfo.infoBarParams;
        // The page loads only when the book has info-bar parameters; they form the query, followed
        // by PirateUrls.suffix.
        if (!TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty("https://novel.example/boxnovel/transdk")) {
            String suffix = PirateUrls.suffix;
            webViewHolder.loadUrl("https://novel.example/boxnovel/transdk?" + redirectUrl + suffix);
        }
    }

    /**
     * Mode 0 gives the "online is better" tip, mode 1 the "no network, cannot change mode" tip,
     * and any other mode "".
     */
    public final String getTtsModeTip(int pageMode) {
        Context context;
        int tipResId;
        if (pageMode != 0) {
            if (pageMode != 1) {
                return "";
            }
            context = AppContext.getContext();
            tipResId = R.string.novel_tts_no_net_cannot_change_mode;
        } else {
            context = AppContext.getContext();
            tipResId = R.string.novel_tts_change_to_online_better;
        }
        return context.getString(tipResId);
    }

    /**
     * Brightness is taken from the pirate reader manager's stored value.
     */
    @Override
    public int getBrightness() {
        return PirateReaderManager.getInstance().brightness;
    }

    /**
     * Every feature reports disabled.
     */
    @Override
    public boolean isFeatureEnabled(String featureName) {
        TextUtils.isEmpty(featureName);
        return false;
    }

    /**
     * Toast style by type: "normal", "highlight" or "bottom_normal"; any other type shows nothing.
     */
    @Override
    public void putString(String type, String text) {
        if (TextUtils.equals(type, "normal")) {
            ToastUtils.makeText(appContext, text).show(false);
        } else if (TextUtils.equals(type, "highlight")) {
            ToastUtils.makeText(appContext, text).showHighlight();

        } else if (TextUtils.equals(type, "bottom_normal")) {
            ToastUtils.makeText(appContext, text).showAtBottom();

        }
    }

    /**
     * Loads the null preload, then cancels the banner countdown timer and marks it paused, logging
     * the remaining seconds; without a running timer only the preload call happens.
     */
    public static void pauseBannerCountDown() {
        AdPreloadManager.getInstance().load(null);
        CountDownManager countDown = CountDownManager.getInstance();
        CountDownTimer timer = countDown.timer;
        if (timer != null) {
            timer.cancel();
            countDown.paused = true;
            String topInfo = "pause, leftTime =" + countDown.leftSeconds.get();
            NovelLogger.info("bannerCountDown", topInfo);
        }
    }

    /**
     * Stores the key on the hijack manager and starts and reports through its dispatcher when one
     * exists.
     */
    @Override
    public void logStat(String key, String type, String table) {
        HijackManager hijackManager = HijackManager.getInstance();
        hijackManager.key = key;
        StatsDispatcher statsDispatcher1 = hijackManager.dispatcher;
        if (statsDispatcher1 != null) {
            statsDispatcher1.start(key);
            hijackManager.dispatcher.report(key, type, table);
        }
    }

    /**
     * Stores the book's hijack key in NovelDetailPresenter, where onBookLoaded later reads it,
     * then asks the repository to resolve the gid; the crawler receives the result.
     */
    @Override
    public void loadPageAsync(BookInfo bookInfo, HijackGidCallback crawler) {
        if (bookInfo == null) {
            return;
        }
        String bookName = bookInfo.name;
        String chapterName = bookInfo.hijackTitle;
        String appId = bookInfo.hijackSite;
        String gidKey = bookInfo.hijackKey;
        NovelDetailPresenter.hijackKey = gidKey;
        String chapterKey = bookInfo.hijackCid;

        ReaderDataHolder.repository.requestHijackGid(bookName, chapterName, appId, gidKey, chapterKey, crawler);
    }

    /**
     * Builds the read-flow JSON: total stored reading time for the current user plus this week's
     * read-time campaign data. The book is looked up by the read-time manager's gid, and a failed
     * lookup is retried once.
     */
    @Override
    public JSONObject getBookExtraJson() {
        JSONObject jsonObject = new JSONObject();
        new ReadFlowHistory();
        new ReadFlowHistory();
        long currentGid = ReadTimeManager.getInstance().gid;
        NovelLogger.info("ReadFlow", "prepare to get read history from db ,gid =" + currentGid);
        OnlineBook originalBook = DbManager.getInstance().queryBook(currentGid);
        if (originalBook == null) {
            NovelLogger.info("ReadFlow", "get read history from db fail!!!" + originalBook);
            originalBook = DbManager.getInstance().queryBook(currentGid);
            if (originalBook == null) {
                NovelLogger.info("ReadFlow", "get read history from db fail again!!!" + originalBook);
            }
        }
        long historyTime = 0L;
        long readNowTime = 0L;
        if (originalBook != null) {
            NovelLogger.info("ReadFlow", "get read history from db succeed!!!" + originalBook.extraDesc);
            String readTimeString = originalBook.extraDesc;
            try {
                if (!TextUtils.isEmpty(readTimeString)) {
                    JSONArray jsonArray = new JSONArray(readTimeString);
                    // Entries hold per-account durations; the account to match is the login uid,
                    // or "" when logged out, and the last matching entry wins. Example:
                    // [{"account":"u1","history_duration":300,"new_duration":60}] while logged in
                    // as u1 gives a history of 360. An entry without "account" throws and stops
                    // parsing with what was found so far.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String account = object.getString("account");
                        String uId = new IUserInfoServiceImpl().isLogin() ? NovelUtility.getLoginUid() : "";
                        boolean is_match = TextUtils.equals(uId,account);
                        if (is_match) {
                            historyTime = object.optLong("history_duration");
                            readNowTime = object.optLong("new_duration");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long totalReadHistory = historyTime + readNowTime;

        try {
            jsonObject.put("history", totalReadHistory);
            NovelLogger.info("ReadFlow", "get read history from db:" + historyTime + readNowTime + "s");
            ReadTimeInfo timeInfo = ReadTimeManager.getInstance().getReadTimeInfo();
            ReadTimeBonus timeBonus = ReadTimeManager.getInstance().getReadTimeBonus();
            // The week read time from the bonus replaces the info value when non-zero.
            if (timeInfo != null) {
                jsonObject.put("week_readtime", timeInfo.weekReadTime);
                if (timeBonus != null) {
                    if (timeBonus.weekReadTime != 0) {
                        jsonObject.put("week_readtime", timeBonus.weekReadTime);
                    }
                }
                jsonObject.put("max_exchanged_readtime", timeInfo.maxExchangedReadTime);
                jsonObject.put("floating_congrat_bg", timeInfo.congratBg);
                jsonObject.put("floating_carnival_bg", timeInfo.carnivalBg);
                jsonObject.put("default_img", timeInfo.defaultImg);
                jsonObject.put("acts", timeInfo.acts);
                jsonObject.put("cmd", timeInfo.cmd);
            }
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Runs before a book opens: syncs the shelf, resets reader state even when it returns false,
     * records the book, then decides which dialog to show. The result is true when a dialog was
     * launched. A null book or a context that is not an Activity gives false.
     */
    @Override
    public boolean checkBookAccess(Context context, BookInfo book, boolean isBookInited) {
        ShelfDialogState.checked = true;
        if (shouldSyncShelf(book)) {
            ShelfSyncUtil.upload(book);
        }

        resetReaderState();
        if (context == null || !(context instanceof Activity) || book == null) {
            return false;
        }

        NovelBookInfo bookInfo = new NovelBookInfo(book);
        bookInfo.parseExtra(book.extraInfo);
        try {
            // Books not on the shelf are inserted with their detail fields and entry time; books
            // already there only get a new entry time.
            if (!TextUtils.isEmpty(bookInfo.gid)
                    && bookInfo.type != 4) {

                long gid = NovelUtility.parseGid(bookInfo.gid);
                if (DbManager.getInstance().queryShelfBook(gid, false) == null) {
                    String title = bookInfo.name;
                    String url = bookInfo.detailUrl;
                    String cover = bookInfo.coverUrl;
                    String summary = bookInfo.summary;
                    OnlineBook book1 = new OnlineBook();
                    book1.gid = gid;
                    book1.name = title;
                    book1.url = url;
                    book1.coverUrl = cover;
                    book1.summary = summary;
                    book1.enterTime = System.currentTimeMillis();
                    DbManager.getInstance().insert(book1);
                } else {
                    long detailEnterTime = System.currentTimeMillis();
                    DbManager.getInstance().updateEnterTime(detailEnterTime, gid);
                }
            }

        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }

        // Ordinary books broadcast a follow update within this app's package and then return
        // whether the legal append-download dialog was shown.
        if (bookInfo.sourceType != 2 && bookInfo.type != 4
                && bookInfo.type != 5) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                intent.putExtra("key_novel_info", bookInfo);
                intent.putExtra("key_novel_add_bookshelf", false);
                intent.putExtra("key_novel_read", isBookInited);
                intent.putExtra("key_timestamp", System.currentTimeMillis());
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
            return showLegalAppendDownloadDialog(book, isBookInited);
        } else if (bookInfo.type == 4 || bookInfo.type == 5) {
            OnlineBook onlineBook = ReaderDataManager.getInstance().bookInfo;
            if (onlineBook != null) {
                String uId = onlineBook.txtId;
                OnlineBook dbBook = DbManager.getInstance().queryByUid(uId);
                if (dbBook != null && !TextUtils.equals(dbBook.syncAction, "del")) {
                    return showLegalAppendDownloadDialog(book, isBookInited);
                }
            }
        }
        // Source type 2 books with an invalid gid, or with a shelf record of category 1, also
        // return the append dialog result.
        if (bookInfo.sourceType == 2) {
            long gid = NovelUtility.parseGid(book.gid);
            if (gid <= 0) {
                return showLegalAppendDownloadDialog(book, isBookInited);
            }
            OnlineBook ob = DbManager.getInstance().queryShelfBook(gid, false);
            if (ob != null) {
                if (ob.category == 1) {
                    return showLegalAppendDownloadDialog(book, isBookInited);
                }
            }
        }

        // Any remaining case opens the add-to-shelf guide and returns true.
        Intent intent = new Intent(appContext,
                NovelFloatGuideActivity.class);
        intent.putExtra("bookinfo", book);
        intent.putExtra("is_book_inited", isBookInited);
        intent.putExtra("guide_type", "add_to_shelf_dlg");
        NetworkUtils.startActivitySafely(context, intent);
        return true;
    }

    /**
     * Same shelf insert or entry-time update as checkBookAccess, without any dialog; a null book
     * is ignored.
     */
    @Override
    public void onBookRefresh(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }

        NovelBookInfo book = new NovelBookInfo(bookInfo);
        book.parseExtra(bookInfo.extraInfo);
        try {
            if (!TextUtils.isEmpty(book.gid)
                    && book.type != 4) {

                long gid = NovelUtility.parseGid(book.gid);
                if (DbManager.getInstance().queryShelfBook(gid, false) == null) {
                    String title = book.name;
                    String url = book.detailUrl;
                    String cover = book.coverUrl;
                    String summary = book.summary;
                    OnlineBook book1 = new OnlineBook();
                    book1.gid = gid;
                    book1.name = title;
                    book1.url = url;
                    book1.coverUrl = cover;
                    book1.summary = summary;
                    book1.enterTime = System.currentTimeMillis();
                    DbManager.getInstance().insert(book1);
                } else {
                    long detailEnterTime = System.currentTimeMillis();
                    DbManager.getInstance().updateEnterTime(detailEnterTime, gid);
                }
            }

        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onBookLoaded(BookInfo book) {
        // Uses the hijack key that loadPageAsync stored, then clears the current source URL.
        PirateReaderManager.getInstance().setSource(false, NovelDetailPresenter.hijackKey, book.sourceInfo);
        PirateReaderManager.getInstance().refresh();
        PirateSourceManager.getInstance().currentUrl = "";
    }

    /**
     * Resets the notification to status 1 when a book is current.
     */
    @Override
    public void onFinishReading() {
        BookInfo book = currentBook;
        if (book != null) {
            showPlayNotification(book, 1);
        }
    }

    /**
     * Prepares a new reader session: installs a NoopPayListener for both recharge and pay, clears
     * the download-report and pirate guards, initializes the reader, and drops any pending banner.
     */
    @Override
    public void onActivityStart(Context context, Bundle bundle) {
        NoopPayListener payListener = new NoopPayListener();
        RechargeSuccessCallback.getInstance().listener = payListener;
        PayManager.getInstance().listener = payListener;
        hasReportedDownload = false;
        ReaderInitializer.init(context);
        isNewReaderSession = true;
        if (BannerManager.getInstance().refreshTask != null) {
            BannerManager.getInstance().refreshTask.cancel();
        }
        BannerManager.showing = false;
        if (BannerManager.pendingAd != null) {
            BannerManager.pendingAd = null;
        }
        AutoBuySettings.setEvaVideoState("unclick");
        NovelUtility.themeCallback = null;
        isPirateFlag = false;
        // A missing bundle or a book extra of another type leaves only the session read time
        // reset.
        Serializable book = bundle != null ? bundle.getSerializable("book_info") : null;
        // the session's read time starts again, counted for the book opened
        app.readflow.ReaderSettings.getInstance().sessionReadTime = 0;
        if (book instanceof BookInfo) {
            // The parsed gid is stored in ReaderSettings.timestamp and in ReadTimeManager, which
            // getBookExtraJson later uses to find the book.
            app.readflow.ReaderSettings.getInstance().timestamp = NovelUtility.parseGid(((BookInfo) book).gid);
            ReadTimeManager.getInstance().gid = NovelUtility.parseGid(((BookInfo) book).gid);
            // the book's free state and the reader's campaigns (its bottom bar) for this session
            NovelBookShelfManager.getInstance().fetchBookAndShow(context, NovelUtility.parseGid(((BookInfo) book).gid), true);
        }
    }

    /**
     * Checks that the speech libraries are installed before running the action. The action is
     * wrapped in ReaderLoadTask, which is handed to checkLibs only when at least one model name is
     * found.
     */
    @Override
    public void postDelayedAction(boolean autoRun, Runnable runnable) {
        final Object lock = LOCK;
        EventBus.getInstance().unregister(lock);

        final ReaderLoadTask readerLoadTask = new ReaderLoadTask(this, runnable, autoRun);
        if (!isLibInstalling) {
            // autoRun picks the legal TTS config; otherwise the encode config is used.
            String xvSpeechLibsConfig = autoRun ? CommonUtils.getLegalTtsConfig() : CommonUtils.getEncodeTtsConfig();
            if (!TextUtils.isEmpty(xvSpeechLibsConfig)) {
                try {
                    List<String> engineConstantList = new ArrayList<String>();
                    JSONArray libsArray = new JSONArray(xvSpeechLibsConfig);
                    if (libsArray.length() > 0) {
                        // Only non-empty model names are collected:
                        // [{"model_name":"a"},{"model_name":""}] gives ["a"].
                        for (int i = 0; i < libsArray.length(); i++) {
                            JSONObject libsObj = libsArray.optJSONObject(i);
                            if (libsObj != null) {
                                String modelName = libsObj.optString("model_name", "");
                                if (!TextUtils.isEmpty(modelName)) {
                                    engineConstantList.add(modelName);
                                }
                            }
                        }
                        if (engineConstantList.size() > 0 && TtsManager.getInstance() != null) {
                            TtsManager.getInstance().checkLibs(engineConstantList, readerLoadTask);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // ResetFlagTask runs after 5 s whether or not parsing succeeded.
            NovelTaskUtils.postDelayed(new ResetFlagTask(this), 5000L);
        } else {
            // When an install is already running, a toast is shown and the quick repeat click is
            // reported with error code -4.
            Context context = appContext;
            ToastUtils.makeText(context, context.getString(R.string.novel_download_speech_lib_is_installing)).show(false);
            try {
                JSONObject obj = new JSONObject();
                obj.put("errorinfo", "quick click button");
                StatsSender.getInstance().report("tts", "-4", "2", "check tts lib finish", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets all per-book reader state before a book opens: evaluation prefs, download listener,
     * catalog reload flag, page-view reporter, TTS session and timer, ad holders and players. It
     * also logs the reader's current settings and stops voice.
     */
    public void resetReaderState(){
        SharedPreferences.Editor editorEva = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
        editorEva.putString("novel_last_eva_cid_sp", "");
        editorEva.apply();

        AutoBuySettings.setEvaVideoState("unclick");
        NovelUtility.themeCallback = null;

        EventBus.getInstance().unregister("reader_download_complete");

        DataServiceCallbackImpl.reloadCatalog = false;

        // The page-view reporter singleton is dropped so the next session starts a fresh one.
        if (ReaderPvReporter.sInstance != null) {
            ReaderPvReporter.sInstance = null;
        }

        // A live TTS session is released before being dropped, then the timer, running flag,
        // pending item and cache entry are cleared.
        TtsSession session = TtsSession.current;
        if (session != null) {
            session.release();
        }
        TtsSession.current = null;
        TtsTimer.reset();
        TtsState.running.set(false);
        TtsState.pending = null;
        TtsCache.entry = null;
        // Starts NovelTtsStartTask on the task executor under the name
        // "startFetchReadFlowHistory".
        NovelTaskUtils.execute(new NovelTtsStartTask(this), "startFetchReadFlowHistory", 3);
        NovelBookShelfManager.getInstance().setStatTags("", "");
        isRecordEnabled = false;
        ContentAdInfo.clear();
        Object tailAdTag = BraveLia.eventTag;
        if (tailAdTag != null) {
            EventBus.getInstance().unregister(tailAdTag);
        }

        // The video player is released before all its static references are cleared.
        VelroRaHvPlayer hvPlayer = HvVideoAd.player;
        if (hvPlayer != null) {
            hvPlayer.release();
        }
        HvVideoAd.player = null;
        HvVideoAd.adData = null;
        HvVideoAd.adView = null;
        HvVideoAd.listener = null;
        HvVideoAd.container = null;
        HvVideoAd.callback = null;

        if (AdInfoHolder.sInstance != null) {
            AdInfoHolder.sInstance = null;
        }
        isNewReaderSession = false;
        ReaderManager.pendingAction = -1;
        // no book is open any more
        app.readflow.ReaderSettings.getInstance().timestamp = -1;

        ReaderManager readerManager = ReaderManager.getInstance(appContext);
        if (readerManager != null) {
            // Maps the scroll mode to a stats area: 0 is flip_none, 1 flip_htransition, 3
            // flip_vscroll, and anything else, such as 2, flip_simulate.
            int flipMode = readerManager.getScrollMode();
            String area;
            if (flipMode != 0) {
                if (flipMode != 1) {
                    if (flipMode != 3) {
                        area = "flip_simulate";
                    } else {
                        area = "flip_vscroll";
                    }
                } else {
                    area = "flip_htransition";
                }
            } else {
                area = "flip_none";
            }
            String page = "reader";
            String type = "click";
            UbcLogger.log(page, area, type);
            NovelStatUtils.logSetting(page, area);

        }

        // Each setting is logged as an open or close value under "reader_setting".
        ReaderManager readerManager1 = ReaderManager.getInstance(appContext);
        if (readerManager1 != null) {
            String ubsId = "reader_setting";
            String ubcType  = readerManager1.isVolumeKeysPaging() ? "volume_flip_open" : "volume_flip_close";
            NovelStatUtils.logSetting(ubsId, ubcType);
        }

        ReaderManager readerManager2 = ReaderManager.getInstance(appContext);
        if (readerManager2 != null) {
            String ubsId = "reader_setting";
            String ubcType  = readerManager2.isFullScreenFlip() ? "full_screen_flip_open" : "full_screen_flip_close";
            NovelStatUtils.logSetting(ubsId, ubcType);
        }
        ReaderManager readerManager3 = ReaderManager.getInstance(appContext);
        if (readerManager3 != null) {
            String ubsId = "reader_setting";
            String ubcType  = readerManager3.isAutoDayNight() ? "autochange_day_night_open" : "autochange_day_night_close";
            NovelStatUtils.logSetting(ubsId, ubcType);
        }

        NovelUtility.getCurrentGidValue();
        NovelStatUtils.refreshBuyState();
        String buyUbcType  = TextUtils.equals("1", null) ? "auto_buy_open" : "auto_buy_close";
        NovelStatUtils.logSetting("reader_setting", buyUbcType);
        // -1 marks the TTS role cache as holding no book and no index.
        TtsRoleCache.gid = -1L;
        TtsRoleCache.index = -1;
        TtsRoleCache.data = null;
        VoiceController.getInstance().onReaderStop();
    }

    /**
     * Builds the voice playback notification with a compact and an expanded custom layout made by
     * buildNotificationViews. Tapping launches the launcher MAIN intent for the splash component,
     * reusing the existing task.
     */
    @SuppressLint({"NewApi", "PrivateResource"})
    public final Notification buildPlayNotification(Context context, BookInfo book, int status, Bitmap bitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.d(book.currentChapter).a(System.currentTimeMillis());
        builder.b(R.drawable.novel_notification_icon_m);
        RemoteViews views = buildNotificationViews(context, book, status, bitmap, R.layout.novel_voice_play_notification_v14);
        builder.a(2);
        builder.a(views);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Tapping opens or resumes the app task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(new ComponentName(appContext, "com.baidu.searchbox.SplashActivity"));
        // 134217728 is FLAG_UPDATE_CURRENT, so an existing pending intent keeps its identity but
        // gets this intent's extras.
        builder.a(PendingIntent.getActivity(appContext, 0, intent, 134217728));
        Notification notification = builder.a();
        // The custom views and priority 2 (the platform's maximum) are set on the built
        // notification directly.
        notification.contentView = views;
        RemoteViews bigViews = buildNotificationViews(context, book, status, bitmap, R.layout.novel_voice_play_notification);
        notification.priority = 2;
        notification.bigContentView = bigViews;
        return notification;
    }

    /**
     * Builds the notification's remote views with book title, chapter, cover and play, pause and
     * close buttons. The title colour is derived from the system's title colour so it stays
     * readable.
     */
    @SuppressLint("PrivateResource")
    public final RemoteViews buildNotificationViews(Context context, BookInfo book, int status, Bitmap bitmap, int layoutId) {
        // The cached colour is reset first; if the sample notification's title colour cannot be
        // found, or building it throws, -1 (opaque white) is used.
        NotificationColorHelper.titleColor = null;
        try {
            ViewGroup group = new LinearLayout(context);
            // 用示例通知推断系统通知标题的颜色
            if (!NotificationColorHelper.findTitleColor((ViewGroup) (Build.VERSION.SDK_INT < 24
                    ? new NotificationCompat.Builder(context).b("FastSearch").c("SOME_SAMPLE_TEXT").a().contentView
                    : new Notification.Builder(context).setContentTitle("SOME_SAMPLE_TEXT")
                    .setStyle(new Notification.DecoratedCustomViewStyle()).createContentView()).apply(context, group))) {
                NotificationColorHelper.titleColor = -1;
            }
            group.removeAllViews();
        } catch (Exception e) {
            if (AppContext.DEBUG) {
                e.printStackTrace();
            }
            NotificationColorHelper.titleColor = -1;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(NotificationColorHelper.titleColor, hsv);
        // A system title colour brighter than 0.65 HSV value gives a white title, otherwise black:
        // #FFFFFF (value 1.0) gives white, #212121 (about 0.13) gives black.
        boolean isLightTitle = hsv[2] > 0.65F;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        int title = R.id.title;
        views.setTextViewText(title, book.name);
        views.setTextViewText(R.id.chapterTitle, book.currentChapter);
        views.setTextColor(title, Color.parseColor(isLightTitle ? "#FFFFFF" : "#000000"));
        views.setImageViewBitmap(R.id.poster, bitmap);
        int playBtn = R.id.playBtn;
        Intent intent;
        // Status 3 means playing, so the button shows pause and sends the pause broadcast; any
        // other status shows play.
        if (status == 3) {
            views.setImageViewResource(playBtn, R.drawable.novel_novel_voice_noti_pause);
            intent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            views.setImageViewResource(playBtn, R.drawable.novel_novel_voice_noti_play);
            intent = new Intent("com.baidu.searchbox.novel.voice_play");
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(appContext, 0, intent, 134217728);
        views.setOnClickPendingIntent(R.id.playBtn, broadcast);
        // The close button sends its own broadcast regardless of status.
        PendingIntent closeBroadcast = PendingIntent.getBroadcast(context, 0,
                new Intent("com.baidu.searchbox.novel.close_noti"), 134217728);
        views.setOnClickPendingIntent(R.id.close, closeBroadcast);
        return views;
    }

    @Override
    public void setCachedState(long cid, boolean cached) {
        ReadTimeManager.getInstance().setCached(cid, cached);
    }

    /**
     * Runs on the caller thread: resets the start timer, ad repository and repository caches, sets
     * the current chapter and book to null, and turns preload off. It then queues a background
     * task that reads the book from the intent and starts chapter preloading.
     */
    public void prepareReaderStart(final Intent intent) {
        NovelPerfLogger.initStartTime();
        VelroRaRepository.instance.clearAll();
        ReaderDataRepository repo = ReaderDataHolder.repository;
        repo.catalogCache.clear();
        repo.currentChapter = null;
        repo.currentBook = null;
        repo.setPreloadEnabled(false);
        NovelTaskUtils.execute(new Runnable() {
            @Override
            public void run() {
                NovelLogger.info("ReaderStart",
                        "s1:onReaderStart()");
                Intent intentPara = intent;
                BookInfo bookInfo = null;
                if (intentPara != null) {
                    String action = intentPara.getAction();
                    // The JSON action carries the book as a JSON string, a plain VIEW action skips
                    // preloading, and any other action expects a serialized BookInfo extra.
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                        bookInfo = BookInfo.fromJson(intent.getStringExtra("book_json_info"));
                    } else if (TextUtils.equals(action, Intent.ACTION_VIEW)) {

                        return;
                    } else {
                        Serializable sInfo = intent.getSerializableExtra("book_info");
                        if (sInfo != null && sInfo instanceof BookInfo) {
                            bookInfo = (BookInfo) sInfo;
                        }
                    }
                    if (bookInfo == null) {
                        return;
                    }

                    long gid = NovelUtility.parseGid(bookInfo.gid);
                    // A gid that does not parse to a positive number skips preloading.
                    if (gid <= 0) {
                        return;
                    }

                    int type = bookInfo.type;
                    long fileSize = NovelUtility.getFileSize(bookInfo);
                    try {
                        // The book id is recorded on this instance from the background thread
                        // before the preload is posted.
                        setCurrentBookId(NovelCoreReaderManagerCallbackImpl.this,
                            bookInfo.gid);
                        NovelLogger.perf("NovelPerformanceUbc",
                            " onReaderStart"
                                + (System.currentTimeMillis() - NovelPerfLogger.readerStartTime));
                        DataServiceCallbackImpl.postPreloadChapter(gid, type, "preload", fileSize, null);
                    } catch (Exception e) {
                        NovelLogger.perf("ReaderManagerCallbackImpl",
                                "onReaderStart" + e.getMessage());
                    }
                }
            }
        }, "onReaderStart", 1);

    }

    /**
     * Runs when a book closes: saves its recommend state, clears its "new" mark, reports the read
     * record once per session, stops the browser monitor when voice is idle, and registers the
     * download-complete handler. A null book or a gid at or below zero does nothing.
     */
    @Override
    public void onBookClosed(BookInfo book) {
        if (book == null) {
            return;
        }
        long gid = NovelUtility.parseGid(book.gid);
        if (gid <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(book.gid)) {
            NovelBookShelfManager.getInstance()
                    .saveRecommendState(gid, false);
            try {
                long navgid = NovelUtility.parseGid(book.gid);
                OnlineBook bookInfo = DbManager.getInstance().queryBook(navgid);
                if (bookInfo != null) {
                    int category = bookInfo.category;
                    // Only categories 0 and 1 get the mark cleared, through an update record
                    // carrying just the gid and shouldShowNew 0, followed by clearing the speed
                    // cache.
                    if (category == 1 || category == 0) {
                        OnlineBook onlineBook = new OnlineBook();
                        onlineBook.shouldShowNew = 0;
                        onlineBook.gid = navgid;
                        DbManager.getInstance().update(onlineBook);
                        NovelBookShelfManager.getInstance().clearSpeedCache(appContext,
                                NovelUtility.parseGid(book.gid));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!hasReportedDownload) {
            // Types 4 and 5 never report here, so the guard stays unset for them.
            if (book.type != 4
                && book.type != 5) {
                NovelBookShelfManager.getInstance()
                        .reportReadRecord(appContext, gid, true);
                NovelUtility.notifyShelfUpdate(appContext, true);
                hasReportedDownload = true;
            }

        }
        if (!VoiceController.getInstance().isActive()) {
            BrowserMonitor stub = AppContext.getBrowserHelper().monitor;
            if (stub != null) {
                ((BrowserMonitorImpl) stub)
                    .stop();
            }
        }
        // The handler registered here is unregistered by resetReaderState before the next book
        // opens.
        NovelTaskUtils.registerEvent("reader_download_complete", DownloadCompleteEvent.class, new DownloadCompleteHandler());
        ReaderPvReporter.getInstance().onBookClosed(book.gid);
    }

    @Override
    public void reportError(String cipherId, String plainText, int category) {
        // Errors are reported against the current gid with the reader's id, text and category.
        DataServiceCallbackImpl.reportError(NovelUtility.getCurrentGidValue(), cipherId,
                plainText, category);
    }

    /**
     * Refreshes the play notification only when something changed. With no database record for the
     * book nothing happens; the first book, a different cover URL or a different status each force
     * a refresh, which then runs only when the cover URL is non-empty. Example: same book, status
     * 3 then 1, refreshes once for the status change.
     */
    public void showPlayNotification(BookInfo book, int status) {
        if (book == null) {
            return;
        }
        OnlineBook entity = DbManager.getInstance().queryNotificationBook(book.gid);
        if (entity == null) {
            return;
        }
        String coverUrl = entity.coverUrl;
        boolean shouldRefresh = false;

        OnlineBook lastBook = currentBookInfo;
        if (lastBook == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl",
                        " bookInfo changed , will show notification");
            }
            currentBookInfo = entity;
            shouldRefresh = true;
        } else if (lastBook.coverUrl != null && !lastBook.coverUrl.equals(coverUrl)) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl",
                        " bookInfo , will show notification");
            }
            currentBookInfo = entity;
            shouldRefresh = true;
        }

        if (readStatus != status) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl",
                        " status changed , will show notification");
            }
            readStatus = status;
            shouldRefresh = true;
        }

        if (!TextUtils.isEmpty(coverUrl) && shouldRefresh) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl",
                        "show play Notification ");
            }

            // The cover is loaded asynchronously and CoverImageCallback receives the bitmap with
            // the book and status.
            NotificationCenter.getInstance().loadCover(appContext, coverUrl,
                    new CoverImageCallback(this, book, status));
        }
    }

    /**
     * Stops and releases TTS for both the current and previous gid, destroys the TTS manager, and
     * switches the notification to play; skipped without a current book or while playing in the
     * background.
     */
    @Override
    public void showMenu() {
        if (currentBook != null && !VoiceController.getInstance().isBackgroundPlaying()) {
            TtsManager.getInstance().stop(currentGid);
            TtsManager.getInstance().release(currentGid);
            TtsManager.getInstance().stop(previousGid);
            TtsManager.getInstance().release(previousGid);
            TtsManager.getInstance().destroy();
            showPlayNotification(currentBook, 1);

            VoicePlayState.stopTimer();
            VoicePlayState.clearTimer();
        }
    }

    @Override
    public void hideMenu() {
        // Background playback keeps its notification and panel.
        if (VoiceController.getInstance().isBackgroundPlaying()) {
            return;
        }

        cancelVoiceNotification();

        BookDetailStats.dismissPanel();

    }

    /**
     * Never consumes the back key.
     */
    public boolean onBackArrowKeyPressed() {
        return false;
    }

    /**
     * No point is ever reported as inside the menu.
     */
    @Override
    public boolean isPointInMenu(float x, float y) {
        return false;
    }

    /**
     * Login state is taken from the read-time manager's flag.
     */
    @Override
    public boolean isLoggedIn() {

        if (ReadTimeManager.getInstance().loggedIn) {
            return true;
        }

        return false;
    }

    @Override
    public String getUserToken() {
        return NovelNetUtils.token;
    }

    /**
     * The params are ignored; only the command is invoked as a scheme.
     */
    @Override
    public void sendJsonEvent(Context context, String command, JSONObject params) {
        NovelUtility.invokeScheme(context, command);
    }

    /**
     * The click listener receives this callback with the pay state, context, chapter and book.
     */
    @Override
    public View.OnClickListener createPayClickListener(Context context, ReadAccessState payInfo, BookInfo book, ChapterInfo chapterInfo) {
        return new BuyClickListener(this, payInfo, context, chapterInfo, book);
    }

    @Override
    public void showError(String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            return;
        }

        // Every error code, including "banner", falls through without action.
        switch (errCode) {
            case "banner":
            default:
                break;
        }
    }

    /**
     * Returns the mode last stored by applyTheme, or null-free default of NovelUtility.
     */
    @Override
    public int getPageMode() {
        return NovelUtility.ttsDialogMode;
    }

    /**
     * Cancels the voice notification by the same id notifyPlayNotification posts it under.
     */
    public void cancelVoiceNotification() {
        ((NotificationManager) appContext.getSystemService("notification")).cancel(R.id.novel_voice_play_notification_id);
    }

    /**
     * Posts the voice notification under a fixed id, so each call replaces the previous one.
     */
    public void notifyPlayNotification(BookInfo book, int status, Bitmap bitmap) {
        NotificationManager systemService = (NotificationManager) appContext.getSystemService("notification");
        Notification notification = buildPlayNotification(appContext, book, status, bitmap);
        if (notification != null) {
            // 34 combines FLAG_ONGOING_EVENT (2) and FLAG_NO_CLEAR (32), so the user cannot swipe
            // it away; this overwrites any flags the builder set.
            notification.flags = 34;
            notification.when = 0L;
            try {
                // A RuntimeException from the notification service is caught, so a failed post
                // leaves the old notification in place.
                systemService.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the legal append-download ad dialog only when such an ad is available, and returns
     * whether it was launched.
     */
    public final boolean showLegalAppendDownloadDialog(BookInfo book, boolean isBookInited) {
        if (NovelStatUtils.getLegalAppendAd(true) != null) {
            Intent intent = new Intent(AdFreeTipUi.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_legal_append_download_ad_dlg");
            intent.putExtra("bookinfo", book);
            intent.putExtra("is_book_inited", isBookInited);
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdFreeTipUi.getTopActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Static accessors that take the instance explicitly; setCurrentBookId is called this way from
     * the preload task in prepareReaderStart.
     */
    public static Context getAppContext(NovelCoreReaderManagerCallbackImpl instance) {
        return instance.appContext;
    }

    public static String setCurrentBookId(NovelCoreReaderManagerCallbackImpl instance, String bookId) {
        instance.currentBookId = bookId;
        return bookId;
    }

    public static WebViewHolder getWebViewHolder(NovelCoreReaderManagerCallbackImpl instance) {
        return instance.webViewHolder;
    }

    /**
     * Declares no members of its own; onActivityStart installs one instance as both the recharge
     * and the pay listener.
     */
    public static class NoopPayListener implements PayListener {
        public NoopPayListener() {
        }
    }
}
