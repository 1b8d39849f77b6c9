/*
 * Runs the bookshelf tab of the novel home screen. The tab builds a pull-to-refresh RecyclerView
 * whose adapter comes from a switcher that can show a list or a grid. Shelf rows are reloaded from
 * the database by a pooled LoadFeedsTask, and refreshShelfData starts a server sync. A background
 * OfflineDownloadThread polls downloading books and posts their states to a weak-referenced
 * handler, which updates item progress and reloads data. Item clicks are routed to the local,
 * online, remote or redirect reader paths. The host calls attachActivity to register the receiver
 * and event listeners, then createView; onResume, onTabSelected, onTabUnSelected and onPause drive
 * refresh and statistics, and deactivate and onDestroy unregister everything.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import app.novel.shelf.NovelBookShelfManager;
import bookshelf.ShelfMenuEvent;
import bookshelf.ShelfMenuListener;
import app.handler.TypedHandler;

import welberix.ShelfAbTest;
import welberix.WelbeRixItem;
import welberix.WelbeRixManager;
import welberix.ShelfItem;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.FooterLoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import shelftask.BlurTransformation;
import shelftask.LoadFeedsTask;
import novel.bookshelf.tasks.LoginEvent;
import shelftask.ReaderAction;
import shelftask.ShelfBookActionTask;
import shelftask.ShelfFemaleClick;
import novel.bookshelf.tasks.ShelfItemClickCallback;
import novel.bookshelf.tasks.ShelfListCallback;
import shelftask.ShelfMaleClick;
import novel.bookshelf.tasks.ShelfModeListener;
import shelftask.ShelfRankClick;
import novel.bookshelf.tasks.ShelfRefreshTask;
import novel.bookshelf.tasks.ShelfReloadListener;
import novel.bookshelf.tasks.UpdateCountTask;
import novel.bookshelf.tasks.ShelfSelectionListener;
import shelftask.ShelfSortClick;
import shelftask.ShelfStartupTask;
import novel.bookshelf.tasks.DataLoadCallback;
import shelftask.ShelfUiTask;
import novel.bookshelf.tasks.WelfareResultCallback;

import home.HomeEvent;

import refresh.ShelfRefreshView;

import shelfmode.ShelfModeSwitcher;

import app.novel.task.RedirectTask;
import app.novel.task.ShelfSyncUtil;
import request.WelfareTask;

import network.BaseAdapterHolder;
import net.NetworkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.novel.pay2.PayStatistics;

import app.novel.model.ShelfPayInfo;

import app.novel.offline.AutoBuySettings;
import app.book.BookInfo;
import app.novel.offline.NovelFileUtils;
import app.novel.offline.NovelUtility;
import reader.ReadTypeLauncher;
import app.novel.offline.ReaderDataManager;
import app.novel.offline.VelroRaUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.guide.NovelNewUserBonusView;

import app.chapter.ActivityWelfare;
import app.chapter.BookRecord;
import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import app.chapter.UserRelatedWelfare;
import app.chapter.WelfareInfo;

import executor.TaskRunner;

import novel.sdk.base.shelf.data.ShelfManager;
import novel.novel.shelf.core.common.receiver.ShelfDownloadReceiver;
import app.ui.util.ToastUtils;
import app.shelf.adapter.ShelfDelegateAdapter;
import app.shelf.adapter.core.ShelfAdapterBase;
import app.shelf.adapter.core.ShelfAdapterCore;

import platform.core.tips.ui.AdFreeTipUi;

import novel.ui.NovelBookShelfItemInfo;
import novel.util.ClickThrottle;
import novel.ui.NovelLogger;
import novel.ui.StatisticsLogger;

import app.shelf.ui.EconomicTipsDialog;

import dismiss.EconomicDismissListener;

import runtime.AppContext;

import session.ReaderSessions;

import ad.AdContainerHost;

import novel.shelf.NovelStatUtils;

import app.readflow.ReaderSettings;

import adstate.AdState;
import adstate.AdStateHolder;

import app.novel.reader.NovelStorage;

import bookstats.BookDetailStats;

import hijack.HijackHandler;

import util.StringUtils;

import readinfo.OnlineReadInfo;

import app.shelf.DbManager;

import download.DownloadOperator;
import download.NameCodec;

import guide.CloudSyncGuideDrawable;

import event.NovelEventBus;

import theme.ThemeSettings;

import events.ShelfModeChangedEvent;
import events.ShelfReloadEvent;

import app.ui.util.CommonUtils;
import app.ui.util.ScreenUtils;

import app.task.NewUserManager;
import app.task.NewUserTask;

import listener.AdapterItemListener;

import headers.HeaderList;

import holder.ShelfItemHolderView;

import chain.RefreshChain;

import theme.ThemeListener;

import prefs.PreferenceStore;

import novel.flow.FlowRecord;
import ubc.UbcManager;

import app.chapter.BaseModel;

public class NovelBookShelfTab extends NovelTab implements ShelfMenuListener, NovelBaseShelfItemView.OnItemActionListener, View.OnClickListener, ShelfRefreshView.OnStateChangeListener, ThemeListener, NovelShelfListHeadView.OnAreaClickListener {
    /**
     * Shared by all instances. createView resets it to -1 and onDownloadUpdate stamps it with the
     * current time. onResume reruns the startup work only when the stamp is positive and more than
     * 1000 ms old.
     */
    public static long lastVisibleTime = -1L;
    /**
     * Set once the cloud sync guide has been shown; the sync success toast needs it.
     */
    public static boolean isCloudSyncShowFlag;
    /**
     * `& true` leaves AppContext.debug unchanged, so this is just the app debug flag;
     * buildBookJson uses it to decide whether a JSON error is printed.
     */
    public static final boolean debugEnabled = AppContext.debug & true;
    /**
     * Static, so every instance shares one flag. It is read from the static showEconomicDialog and
     * from other threads' callbacks, hence volatile. onTabSelected sets it; onTabUnSelected,
     * deactivate and onDestroy clear it.
     */
    public static volatile boolean isTabSelected = false;
    public static volatile long lastSyncTime = 0L;
    public BdBaseImageView sortIcon;
    public NovelShelfListHeadView noBookSignInHead;
    public NovelShelfListHeadView listHeadView;
    public BdPagerTabHost pagerTabHost;
    /**
     * Only one thread is kept in this field: restartOfflineThread asks the previous one to stop
     * and replaces it. The old thread leaves its loop only at the next condition check, after its
     * current 500 ms sleep.
     */
    public OfflineDownloadThread offlineDownloadThread;
    /**
     * Set after attachActivity registers downloadReceiver. onDestroy unregisters only while it is
     * set, because Android throws IllegalArgumentException when asked to unregister a receiver it
     * does not know.
     */
    public boolean receiverRegistered;
    /**
     * Holds the flow record that showGuideBubble starts. releaseGuideBubble writes its value, ends
     * it and sets this back to null.
     */
    public FlowRecord guideBubble;
    /**
     * True from onResume until onPause; page-show statistics in onTabSelected and reportPageShow
     * are sent only while it is set.
     */
    public boolean isPageShown;
    public String pendingFrom;
    public NovelContainerImageView headerBgImage;
    public TabScrollListener scrollListener;
    public ViewGroup adContainer;
    public ShelfRefreshView pullRefreshView;
    public FrameLayout rootLayout;
    public LinearLayout cloudSyncGuide;
    public View cloudSyncLayout;
    public RecyclerView recyclerView;
    public ShelfDelegateAdapter shelfAdapter;
    public ShelfModeSwitcher shelfModeSwitcher;
    public DownloadOperator bookOperator;
    public Context context2;
    public LinearLayout noBookView;
    public ImageView noBookIcon;
    public TextView noBookText;
    public TextView followHeartText;
    public TextView boyLoveText;
    public TextView girlLoveText;
    public TextView newRankText;
    public TextView categoryTopText;
    public BdBaseImageView maleIcon;
    public BdBaseImageView femaleIcon;
    public BdBaseImageView rankIcon;
    /**
     * onResume sets it when the tab resumes while another tab is selected, and onTabSelected
     * clears it.
     */
    public boolean pendingRefresh = false;
    /**
     * Maps each shelf gid to its update time. refreshShelfData rebuilds it, and
     * getBookUpdateTimesOf hands it to the refresh tasks.
     */
    public HashMap<Long, Long> bookUpdateTimes = new HashMap<>();
    /**
     * Set at the end of createView. Until then onTabSelected and onTabUnSelected return early, so
     * tab events that arrive before the views exist do not touch them.
     */
    public boolean dataLoaded = false;
    /**
     * Written by the download thread through setLastUpdateCount. The thread compares it with each
     * new pass's count to decide whether to request a full reload.
     */
    public int lastUpdateCount = 0;
    /**
     * Makes reportRecommendBooks log at most once per tab instance.
     */
    public boolean recommendShown = false;
    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the tab; refresh results and dialog requests are posted to it.
     */
    public Handler uiHandler = new ShelfEventHandler(this);
    /**
     * Holds the night-mode flag that onNightModeChanged last applied, 1 or 0. The starting value
     * -1 matches neither, so the first call always restyles.
     */
    public int loginState = -1;
    /**
     * Receives the download thread's messages. It is also bound to the constructing thread's
     * Looper, so view updates run there and not on the polling thread.
     */
    public Handler dataHandler = new ShelfMessageHandler(this);
    /**
     * attachActivity registers it for the download begin and complete broadcasts, and onDestroy
     * unregisters it.
     */
    public BroadcastReceiver downloadReceiver = new ShelfDownloadReceiver(this);

    /**
     * Left empty; the pull-down listener and refreshTab start refreshes instead.
     */
    @Override
    public void onTabRefresh() {
    }

    /**
     * Routes the download thread's messages to the tab. what 1 updates one book's progress, 2
     * reloads all data, 3 marks a download as finished and 4 shows the network error toast; arg1
     * carries the task state and obj the BookRecord. The weak reference lets the tab be collected
     * while messages are still queued, and later messages are then dropped.
     */
    public static class ShelfMessageHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfMessageHandler(NovelBookShelfTab ref) {
            this.tabRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.tabRef == null) {
                return;
            }
            NovelBookShelfTab tab = this.tabRef.get();
            if (tab == null) {
                return;
            }
            // Unknown what codes are ignored.
            switch (msg.what) {
                case 1:
                    NovelBookShelfTab.updateBookProgressOf(tab, (BookRecord) msg.obj, msg.arg1);
                    return;
                case 2:
                    NovelBookShelfTab.updateAllDataOf(tab);
                    return;
                case 3:
                    NovelBookShelfTab.onDownloadFinishedOf(tab, (BookRecord) msg.obj, msg.arg1);
                    return;
                case 4:
                    ToastUtils.makeText(NovelBookShelfTab.getContextOf(tab), R.string.novel_common_net_error).show(true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Handles refresh and dialog messages for the tab, again through a weak reference. what 1
     * applies a successful refresh, 3 updates the header and reloads welfare data, and 4 shows the
     * economic dialog; 2 and any other code close the refresh as failed.
     */
    public static class ShelfEventHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfEventHandler(NovelBookShelfTab ref) {
            this.tabRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.tabRef == null) {
                return;
            }
            NovelBookShelfTab tab = this.tabRef.get();
            if (tab == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A message whose obj is not a ChapterBundle, or that arrives after the tab
                    // lost its context, is dropped without ending the refresh. arg1 equal to 1
                    // asks for the welfare data to be reloaded as well.
                    if (tab.getContext() != null && (msg.obj instanceof ChapterBundle)) {
                        ChapterBundle result = (ChapterBundle) msg.obj;
                        NovelBookShelfTab.onRefreshSuccessOf(tab, result, msg.arg1 == 1);
                    }
                    return;
                case 2:
                // Code 2 shares the default branch, so any unlisted code also ends the refresh
                // with success false and no message.
                default:
                    NovelBookShelfTab.showRefreshResultOf(tab, false, null);
                    return;
                case 3:
                    NovelBookShelfTab.updateListHeaderOf(tab, true);
                    return;
                case 4:
                    if (msg.obj instanceof ShelfPayInfo) {
                        NovelBookShelfTab.showEconomicDialog((ShelfPayInfo) msg.obj);
                    }
                    return;
            }
        }
    }

    /**
     * Moves the header background image up by the list's total scroll offset so it scrolls with
     * the content, and passes the absolute offset to the home activity. For example, after
     * scrolling 120 px down the image's translationY becomes -120 and the activity receives 120.
     */
    public static class TabScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<NovelBookShelfTab> tabRef = null;

        public TabScrollListener(NovelBookShelfTab tab) {
            this.tabRef = new WeakReference<>(tab);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            NovelBookShelfTab tab = this.tabRef.get();
            if (tab == null) {
                return;
            }
            NovelContainerImageView headerIv = NovelBookShelfTab.getHeaderBgImage(tab);
            // computeVerticalScrollOffset is the distance from the top of the content, not the
            // per-event dy, so the image position never drifts over many scroll events.
            int offset = recyclerView.computeVerticalScrollOffset();
            if (headerIv != null) {
                headerIv.setTranslationY(-offset);
            }
            Context ctx = tab.getContext();
            if (ctx instanceof NovelHomeActivity) {
                NovelHomeActivity home = (NovelHomeActivity) ctx;
                home.updateScrollOffset(Math.abs(offset), true);
            }
        }
    }

    /**
     * Shows the economic tips dialog only when data is present, the three-group test is off, the
     * top activity is the home activity and the bookshelf tab is selected. Each showing increments
     * a stored counter and records the time. For example, a stored count of 2 becomes 3 before the
     * dialog is built.
     */
    public static void showEconomicDialog(ShelfPayInfo data) {
        if (data == null || ShelfAbTest.instance.isThreeGroupTest()) {
            return;
        }
        Activity activity = AdFreeTipUi.getTopActivity();
        if (!(activity instanceof NovelHomeActivity) || !isTabSelected) {
            return;
        }
        PreferenceStore preferenceStore = PreferenceStore.getStore("NOVEL_SP_BOOK_SHELF");
        if (preferenceStore != null) {
            // The counter and timestamp are written before the dialog is shown, so an attempt
            // whose show call throws is still counted.
            int times = preferenceStore.getInt(NovelStatUtils.getShelfDialogTimesKey(), 0);
            preferenceStore.putInt(NovelStatUtils.getShelfDialogTimesKey(), times + 1);
            preferenceStore.putLong(NovelStatUtils.getShelfDialogLastTimeKey(), System.currentTimeMillis());
        }
        if (activity == null) {
            return;
        }
        EconomicTipsDialog dialog = new EconomicTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookshelfEconomicData", data);
        dialog.setArguments(bundle);
        // The dismiss listener gets both the activity and the data, so it can act on that data
        // once the dialog closes.
        dialog.dismissListener = new EconomicDismissListener(activity, data);
        // Any exception from show is printed and swallowed, so the handler that called this keeps
        // running.
        try {
            dialog.show(activity.getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends event "420" with a JSON extension that holds the action type, the fixed page "shelf",
     * the source "novel" and the panel name. If building the JSON fails, the error is printed and
     * the partly filled object is still sent. Nothing is sent while the UBC service is
     * unavailable.
     */
    public static void reportShelfEvent(String type, String panel) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("type", type);
            ext.put("page", "shelf");
            ext.put("from", "novel");
            ext.put("source", panel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcManager statistics = NovelStatUtils.getEventSender();
        String statisticsExt = statistics.buildEventValue(ext.toString());
        if (statistics.getUbcService() != null) {
            statistics.getUbcService().onEvent("420", statisticsExt);
        }
    }

    public NovelBookShelfTab(Context context) {
        super(context);
    }

    /**
     * This method and the static ...Of, get... and set... methods below only read, write or
     * forward to this tab's members. The handlers, listeners and task classes call them with the
     * tab passed explicitly; the setters return the value they wrote.
     */
    public static String getUpdateHintOf(NovelBookShelfTab tab, int updateCount) {
        return tab.getUpdateHint(updateCount);
    }

    public static ShelfDelegateAdapter getShelfAdapterOf(NovelBookShelfTab tab) {
        return tab.shelfAdapter;
    }

    public static void onDownloadFinishedOf(NovelBookShelfTab tab, BookRecord book, int taskState) {
        tab.onDownloadFinished(book, taskState);
    }

    public static int setLastUpdateCount(NovelBookShelfTab tab, int count) {
        tab.lastUpdateCount = count;
        return count;
    }

    public static String buildBookJsonOf(NovelBookShelfTab tab, long gid) {
        return tab.buildBookJson(gid);
    }

    public static String setPendingFromOf(NovelBookShelfTab tab, String from) {
        tab.pendingFrom = from;
        return from;
    }

    public static ShelfDelegateAdapter setShelfAdapterOf(NovelBookShelfTab tab, ShelfDelegateAdapter adapter) {
        tab.shelfAdapter = adapter;
        return adapter;
    }

    /**
     * Passes false, so the header is relaid out from the cached welfare config without reloading
     * welfare data.
     */
    public static void refreshListHeaderNow(NovelBookShelfTab tab) {
        tab.updateListHeaderLayout(false);
    }

    public static String getReportPageOf(NovelBookShelfTab tab) {
        return tab.getReportPage();
    }

    public static void setShelfModeOf(NovelBookShelfTab tab, int mode) {
        tab.setShelfMode(mode);
    }

    public static void dispatchHomeEventOf(NovelBookShelfTab tab, HomeEvent event) {
        tab.dispatchHomeEvent(event);
    }

    public static void openLocalBookOf(NovelBookShelfTab tab, BookRecord book) {
        tab.openLocalBook(book);
    }

    public static void updateBookProgressOf(NovelBookShelfTab tab, BookRecord book, int taskState) {
        tab.updateBookProgress(book, taskState);
    }

    public static void openOnlineBookOf(NovelBookShelfTab tab, OnlineBook book) {
        tab.openOnlineBook(book);
    }

    public static void refreshShelfDataOf(NovelBookShelfTab tab) {
        tab.refreshShelfData();
    }

    public static void addPresetBookOf(NovelBookShelfTab tab, OnlineBook book, ArrayList list) {
        tab.addPresetBook(book, list);
    }

    public static void onRefreshSuccessOf(NovelBookShelfTab tab, ChapterBundle result, boolean isRefreshWelfare) {
        tab.onRefreshNovelSuccess(result, isRefreshWelfare);
    }

    public static ShelfRefreshView getPullRefreshViewOf(NovelBookShelfTab tab) {
        return tab.pullRefreshView;
    }

    public static void updateListHeaderOf(NovelBookShelfTab tab, boolean isRefreshWelfareData) {
        tab.updateListHeaderLayout(isRefreshWelfareData);
    }

    public static void openShelfEditorOf(NovelBookShelfTab tab, boolean defaultSelectAd, long defaultSelectGid, int from) {
        tab.openShelfEditor(defaultSelectAd, defaultSelectGid, from);
    }

    public static void showRefreshResultOf(NovelBookShelfTab tab, boolean success, String message) {
        tab.showRefreshResult(success, message);
    }

    public static RecyclerView getRecyclerViewOf(NovelBookShelfTab tab) {
        return tab.recyclerView;
    }

    public static void updateCloudSyncGuideOf(NovelBookShelfTab tab) {
        tab.updateCloudSyncGuide();
    }

    public static void updateRefreshStateOf(NovelBookShelfTab tab) {
        tab.updateRefreshState();
    }

    public static Handler getUiHandler(NovelBookShelfTab tab) {
        return tab.uiHandler;
    }

    public static String getPendingFromOf(NovelBookShelfTab tab) {
        return tab.pendingFrom;
    }

    public static HashMap getBookUpdateTimesOf(NovelBookShelfTab tab) {
        return tab.bookUpdateTimes;
    }

    public static Handler getDataHandler(NovelBookShelfTab tab) {
        return tab.dataHandler;
    }

    public static ShelfModeSwitcher getShelfModeSwitcherOf(NovelBookShelfTab tab) {
        return tab.shelfModeSwitcher;
    }

    public static int getLastUpdateCount(NovelBookShelfTab tab) {
        return tab.lastUpdateCount;
    }

    public static NovelContainerImageView getHeaderBgImage(NovelBookShelfTab tab) {
        return tab.headerBgImage;
    }

    public static void updateAllDataOf(NovelBookShelfTab tab) {
        tab.updateAllData();
    }

    public static Context getContextOf(NovelBookShelfTab tab) {
        return tab.context2;
    }

    public static void initDataAndRefreshOf(NovelBookShelfTab tab) {
        tab.initDataAndRefresh();
    }

    public static void ensureOfflineThreadOf(NovelBookShelfTab tab) {
        tab.ensureOfflineThread();
    }

    public static boolean addBookIfNewOf(NovelBookShelfTab tab, OnlineBook book, Set keys) {
        return tab.addBookIfNew(book, keys);
    }

    /**
     * Records a book as updated only when it has a positive update time and its gid/update-time key
     * is not yet in keys. Null books, a missing adapter and any exception all give false.
     */
    public final boolean addBookIfNew(OnlineBook book, Set<String> keys) {
        if (book != null) {
            ShelfDelegateAdapter adapter = this.shelfAdapter;
            if (adapter != null && adapter.getItems() != null) {
                long gid = book.gid;
                try {
                    // The key joins gid and update time, so the same book with a newer update time
                    // yields a new key and counts as new again.
                    String key = AutoBuySettings.buildPrefKey(String.valueOf(gid), String.valueOf(book.updateTime));
                    // A null keys set makes contains throw; the catch below then turns that into
                    // false.
                    if (book.updateTime > 0L && !keys.contains(key)) {
                        boolean added = NovelBookShelfManager.getInstance().hasStatusChanged(book);
                        // The flag is set whatever hasStatusChanged returned, so a book that is
                        // already known is still marked as updated.
                        book.shouldShowNew = 1;
                        return added;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Builds the whole tab view. A FrameLayout stacks the header background image under the
     * pull-refresh list. The method restores the stored list or grid mode, attaches the empty view
     * and the list head, wires the adapter and scroll listener, stamps the refresh time and, once
     * dataLoaded is set, starts the download polling and the delayed startup task. Finally it
     * applies the current theme and returns the root layout.
     */
    @Override
    @SuppressLint("PrivateResource")
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelFileUtils.logDebug("", "", "onCreateView");
        // Resetting the stamp keeps onResume from rerunning the startup work until a later
        // download update stamps it again.
        lastVisibleTime = -1L;
        // context2 caches the context for the static accessors and the task classes, which read it
        // through getContextOf.
        this.context2 = getContext();
        this.pullRefreshView = new ShelfRefreshView(getContext(), this);
        this.pullRefreshView.setPullLoadEnabled(false);
        // The argument is ignored: disablePullRefresh turns pulling off whatever it is given.
        disablePullRefresh(true);
        this.pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // With no network, a pull shows a toast, relays out the header without reloading
                // welfare data and ends the refresh as failed. Otherwise it reports the pull and
                // starts the full refresh.
                NovelBookShelfTab.getContextOf(NovelBookShelfTab.this);
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.makeText(NovelBookShelfTab.getContextOf(NovelBookShelfTab.this), R.string.novel_common_net_error).show(false);
                    NovelBookShelfTab.refreshListHeaderNow(NovelBookShelfTab.this);
                    NovelBookShelfTab.showRefreshResultOf(NovelBookShelfTab.this, false, null);
                    return;
                }
                NovelStatUtils.sendComeFromStat780(NovelBookShelfTab.getReportPageOf(NovelBookShelfTab.this), "show", "shelf", "shuaxin", null, null, null);
                NovelBookShelfTab.refreshShelfDataOf(NovelBookShelfTab.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        this.rootLayout = new FrameLayout(getContext());
        // -1 is MATCH_PARENT, so the refresh view fills the root in both directions.
        FrameLayout.LayoutParams sv = new FrameLayout.LayoutParams(-1, -1);
        this.headerBgImage = new NovelContainerImageView(getContext());
        // The header image fills the width but starts with zero height; it is handed to the list
        // head view further down.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, 0);
        this.headerBgImage.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC14));
        this.headerBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is added before the refresh view, so FrameLayout draws it underneath the list.
        this.rootLayout.addView(this.headerBgImage, lp);
        this.rootLayout.addView(this.pullRefreshView, sv);
        NovelStatUtils.postViewTask(this.pullRefreshView);
        ShelfRefreshView shelfRefreshView = this.pullRefreshView;
        if (shelfRefreshView != null) {
            LoadingLayout footerLayout = shelfRefreshView.getFooterLoadingLayout();
            if (footerLayout instanceof FooterLoadingLayout) {
                FooterLoadingLayout footer = (FooterLoadingLayout) footerLayout;
                // Pull-up loading is disabled, so the footer's loading indicator is hidden as
                // well.
                footer.setLoadingHidden(true);
            }
        }
        if (this.pullRefreshView != null) {
            this.pullRefreshView.post(new BlurTransformation(this));
        }
        // recyclerView must be set before setShelfMode, because setShelfMode returns at once while
        // it is null.
        this.recyclerView = this.pullRefreshView.getRefreshableView();
        SharedPreferences prefs = PreferenceStore.getStore("NOVEL_SP_BOOK_SHELF").preferences;
        // Mode 2 is used when the preferences object is null or no mode was saved. setShelfMode
        // also creates the switcher and sets shelfAdapter.
        setShelfMode(prefs == null ? 2 : prefs.getInt("key_book_shelf_mode", 2));
        initNoBookView();
        try {
            if (this.noBookView != null) {
                // A view can have only one parent, so noBookView is detached from any previous
                // parent before it becomes the empty view; adding a view that still has a parent
                // throws IllegalStateException.
                ViewGroup viewGroup = (ViewGroup) this.noBookView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.noBookView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pullRefreshView.setEmptyView(this.noBookView);
        // The same empty view is given to the current, linear and grid adapters, so whichever mode
        // is shown later uses it.
        ShelfModeSwitcher switcher = this.shelfModeSwitcher;
        if (switcher != null) {
            LinearLayout emptyView = this.noBookView;
            ShelfDelegateAdapter currentAdapter = switcher.currentAdapter;
            if (currentAdapter != null) {
                ShelfAdapterCore delegate = currentAdapter.delegate;
                if (delegate != null) {
                    delegate.emptyView = emptyView;
                }
            }
            ShelfDelegateAdapter linearAdapter = switcher.linearAdapter;
            if (linearAdapter != null) {
                ShelfAdapterCore delegate = linearAdapter.delegate;
                if (delegate != null) {
                    delegate.emptyView = emptyView;
                }
            }
            ShelfDelegateAdapter gridAdapter = switcher.gridAdapter;
            if (gridAdapter != null) {
                ShelfAdapterCore delegate = gridAdapter.delegate;
                if (delegate != null) {
                    delegate.emptyView = emptyView;
                }
            }
        }
        this.listHeadView = new NovelShelfListHeadView(getContext(), this.headerBgImage, this.pullRefreshView, getReportPage());
        this.listHeadView.setOnAreaClickListener(this);
        ShelfModeSwitcher switcher1 = this.shelfModeSwitcher;
        if (switcher1 != null) {
            NovelShelfListHeadView headView = this.listHeadView;
            // The head-view list is created on first use. After appending, the current adapter's
            // headers are cleared and set again from the list, so earlier heads are not added
            // twice.
            if (switcher1.headViews == null) {
                switcher1.headViews = new ArrayList<>();
            }
            switcher1.headViews.add(headView);
            switcher1.currentAdapter.clearHeaderViews();
            switcher1.currentAdapter.setHeaderViews(switcher1.headViews);
        }
        // shelfAdapter here is the switcher's current adapter, set by setShelfMode above.
        this.recyclerView.setAdapter(this.shelfAdapter);
        // The listener is created once and kept across createView calls.
        if (this.scrollListener == null) {
            this.scrollListener = new TabScrollListener(this);
        }
        this.recyclerView.b(this.scrollListener);
        this.recyclerView.a(this.scrollListener);
        this.recyclerView.setVerticalFadingEdgeEnabled(false);
        // 2 is OVER_SCROLL_NEVER, which turns off the overscroll glow.
        this.recyclerView.setOverScrollMode(2);
        // The download operator uses the application context's content resolver, so it does not
        // hold on to the activity.
        this.bookOperator = new DownloadOperator(this.context2.getApplicationContext().getContentResolver(), this.context2.getPackageName());
        SharedPreferences type = PreferenceManager.getDefaultSharedPreferences(this.context2);
        long refreshedTime = type.getLong("key_bookshelf_refreshed_time", 0L);
        // The stamp is written when none exists or when it is older than 600000 ms, that is ten
        // minutes. For example, a stamp 12 minutes old is replaced, while one 5 minutes old is
        // kept.
        if (refreshedTime == 0L || System.currentTimeMillis() - refreshedTime > 600000L) {
            long refreshedTime2 = System.currentTimeMillis();
            SharedPreferences.Editor editor = type.edit();
            editor.putLong("key_bookshelf_refreshed_time", refreshedTime2);
            editor.apply();
        }
        // Set before the startup work runs, so tab events from now on reach the views.
        this.dataLoaded = true;
        if (this.pullRefreshView != null) {
            ensureOfflineThread();
            updateRefreshState();
            // ShelfStartupTask runs after 1000 ms; onResume schedules the same task again when
            // lastVisibleTime allows it.
            NovelStatUtils.postDelayedOrRun(new ShelfStartupTask(this), 1000L);
        }
        // Because loginState is still -1, this first call always applies the theme colours.
        onNightModeChanged(ThemeSettings.isNightMode());
        return this.rootLayout;
    }

    /**
     * Marks the tab selected and, once the views exist, updates the header, empty state and
     * download polling. It logs welfare exposure, starts the guide bubble flow, schedules
     * ReaderAction, resolves any stored new-user sync result, and sends the recommendation,
     * page-show and login-guide statistics.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLogger.logDebug("NovelBookShelfTab", "onTabSelected");
        isTabSelected = true;
        // isTabSelected is set before this check, so the flag is correct even when the views are
        // not built yet.
        if (!this.dataLoaded) {
            return;
        }
        updateListHeaderLayout(false);
        updateEmptyState();
        ensureOfflineThread();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
        }
        // Each welfare type is logged only when it is non-empty; a missing actData or userRelated
        // counts as empty.
        WelfareInfo welfare = NovelBookShelfManager.getInstance().loadConfig(this.context2);
        if (welfare != null) {
            ActivityWelfare activityWelfare = welfare.actData;
            if (!TextUtils.isEmpty(activityWelfare != null ? ActivityWelfare.getUserType(activityWelfare) : "")) {
                ActivityWelfare activityWelfare2 = welfare.actData;
                StatisticsLogger.logAction("show", activityWelfare2 != null ? ActivityWelfare.getUserType(activityWelfare2) : "");
            }
            UserRelatedWelfare welfareInfo = welfare.userRelated;
            if (!TextUtils.isEmpty(welfareInfo != null ? UserRelatedWelfare.getWelfareType(welfareInfo) : "")) {
                UserRelatedWelfare welfareInfo2 = welfare.userRelated;
                StatisticsLogger.logAction("show", welfareInfo2 != null ? UserRelatedWelfare.getWelfareType(welfareInfo2) : "");
            }
        }
        showGuideBubble();
        // A new Handler bound to the calling thread runs ReaderAction after 1000 ms.
        new Handler().postDelayed(new ReaderAction(this), 1000L);
        // A stored "sync_result" JSON is parsed into a task and handed to the new-user manager. An
        // empty or unparsable value falls back to checkPendingTasks.
        String pendingTask = AppContext.getApplication().getSharedPreferences("pref_new_user", 0).getString("sync_result", "");
        JSONObject obj = null;
        if (!TextUtils.isEmpty(pendingTask)) {
            try {
                obj = new JSONObject(pendingTask);
            } catch (Exception e) {
                NovelLogger.logError("NovelSharedPrefHelper", e.getMessage());
                obj = null;
            }
        }
        if (obj != null) {
            NewUserManager.getInstance().handleCompletedTask(NewUserTask.parse(obj));
        } else {
            NewUserManager.getInstance().checkPendingTasks();
        }
        reportRecommendBooks();
        reportPageShow();
        if (this.isPageShown) {
            getContext();
            ClickThrottle.isLogin();
            // The login-guide exposure is reported only while the shelf has items and the user has
            // not closed the cloud sync guide.
            if (NovelBookShelfManager.getInstance().getItemCount() > 0 && !AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
                NovelStatUtils.sendComeFromStat780(getReportPage(), "show", "shelf", "shelf_login", null, null, null);
            }
        }
    }

    public void onLoginEvent(LoginEvent loginEvent) {
        NovelLogger.logDebug("NovelBookShelfTab", "onLoginEvent()");
        // A null event is ignored; any real login event re-evaluates whether the cloud sync guide
        // should show.
        if (loginEvent != null) {
            updateCloudSyncGuide();
        }
    }

    /**
     * Starts flow "16" and keeps its record, so releaseGuideBubble can later end it with the
     * elapsed duration.
     */
    public void showGuideBubble() {
        this.guideBubble = NovelStatUtils.getEventSender().beginFlow("16");
    }

    /**
     * Writes the flow value with its duration before ending it, then clears the field, so a second
     * call does nothing.
     */
    public final void releaseGuideBubble() {
        FlowRecord flow = this.guideBubble;
        if (flow != null) {
            if (flow.flow != null) {
                String content = flow.buildValue("");
                flow.flow.setValueWithDuration(content);
            }
            this.guideBubble.end();
            this.guideBubble = null;
        }
    }

    /**
     * Joins the recommended gids with commas and drops the trailing comma; for gids 11 and 22 the
     * logged value is "11,22". recommendShown is set even when the list is empty, so
     * recommendations that appear later in this instance are not reported. Any Throwable is
     * printed and swallowed.
     */
    public void reportRecommendBooks() {
        try {
            if (!this.recommendShown) {
                List<NovelBookShelfItemInfo> recommendTempItemList = NovelBookShelfManager.getInstance().recommendedItems;
                StringBuilder sb = new StringBuilder();
                if (recommendTempItemList != null && recommendTempItemList.size() > 0) {
                    for (NovelBookShelfItemInfo item : recommendTempItemList) {
                        sb.append(item.gid).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    StatisticsLogger.logEvent("show", "shelf_recommend_book", sb.toString());
                }
                this.recommendShown = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the polling thread and ends the guide bubble. Unlike onTabSelected, isTabSelected is
     * cleared only after the dataLoaded check, so the flag stays set when the tab is unselected
     * before its views exist.
     */
    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        NovelLogger.logDebug("NovelBookShelfTab", "onTabUnSelected");
        if (!this.dataLoaded) {
            return;
        }
        isTabSelected = false;
        if (this.offlineDownloadThread != null) {
            this.offlineDownloadThread.requestStop();
        }
        releaseGuideBubble();
    }

    /**
     * At index 2 the page stats are sent only while the page is shown. At any other index the
     * "shelf_page" stat is sent every time.
     */
    public void reportPageShow() {
        if (getIndex() == 2) {
            if (this.isPageShown) {
                NovelStatUtils.sendComeFromStat780(getReportPage(), "show", "shelf", "page", null, null, null);
                ClickThrottle.sendShelfUbc("420", "show", "shelf", "page", NovelHomeActivity.PAGE_NAME, "", null);
            }
        } else {
            NovelStatUtils.sendComeFromStat780(getReportPage(), "show", "shelf", "shelf_page", null, null, null);
        }
    }

    /**
     * hasData is computed from the items, but disablePullRefresh turns pulling off either way.
     * getItems must not return null here.
     */
    public final void updateRefreshState() {
        if (this.shelfAdapter != null && this.pullRefreshView != null) {
            boolean hasData = !this.shelfAdapter.getItems().isEmpty();
            disablePullRefresh(hasData);
        }
    }

    /**
     * Restarts polling only when the shelf manager reports download jobs; otherwise a running
     * thread is left alone.
     */
    public final void ensureOfflineThread() {
        if (NovelBookShelfManager.getInstance().hasDownloadJobs) {
            restartOfflineThread();
        }
    }

    /**
     * requestStop only lowers a flag. The old thread may still finish its current pass and send
     * messages before it exits, while the new one starts at once.
     */
    public final void restartOfflineThread() {
        if (this.offlineDownloadThread != null) {
            this.offlineDownloadThread.requestStop();
            this.offlineDownloadThread = new OfflineDownloadThread();
        } else {
            this.offlineDownloadThread = new OfflineDownloadThread();
        }
        this.offlineDownloadThread.start();
    }

    /**
     * A visibility of 0 is View.VISIBLE. When the empty view is visible, the exposure depends on
     * its sign-in head; otherwise it depends on the list head. A visible one sends both the notice
     * and the sign events.
     */
    public void reportNoticeAndSignExposure() {
        boolean isExposure = false;
        if (this.noBookView != null && this.noBookView.getVisibility() == 0) {
            if (this.noBookSignInHead != null) {
                if (this.noBookSignInHead.getVisibility() == 0) {
                    isExposure = true;
                }
            }
        } else if (this.listHeadView != null) {
            if (this.listHeadView.getVisibility() == 0) {
                isExposure = true;
            }
        }
        if (isExposure) {
            reportShelfEvent("show", "notice");
            reportShelfEvent("show", "sign");
        }
    }

    // Polls the downloading books every 500 ms and posts their states to the data handler.
    public class OfflineDownloadThread extends Thread {
        /**
         * running is cleared only by requestStop. hasPending is reset at the start of every pass
         * and set again while any book is in state 190 or 192, or in state 200 with download state
         * 1, 2 or 3; the loop ends on the first pass where neither holds.
         */
        public boolean running = true;
        public boolean hasPending = true;

        public OfflineDownloadThread() {
            setName(NovelStatUtils.buildRxDeprecateName("updateOfflineDowningNovel"));
        }

        @Override
        public void run() {
            super.run();
            new ArrayList<>();
            while (this.hasPending && this.running) {
                ArrayList<BookRecord> books = DbManager.getInstance().getDownloadingBooks();
                int updateCount = 0;
                this.hasPending = false;
                // An empty download list ends the thread at once, without the reload message 2.
                if (books.size() <= 0) {
                    break;
                }
                for (BookRecord book : books) {
                    // States 190 and 192 send a progress update and keep polling. 193 sends a
                    // progress update without keeping the loop alive. 194 to 196 all send message
                    // 3 with arg1 set to 195. 200 sends progress only for download states 1 to 3.
                    // Only 190, 192 and 193 reach the count below. For example, books in states
                    // 190, 193 and 196 give updateCount 2, hasPending true and one message 3.
                    switch (book.taskState) {
                        case 190:
                            this.hasPending = true;
                            NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).obtainMessage(1, 190, -1, book).sendToTarget();
                            break;
                        case 192:
                            this.hasPending = true;
                            NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).obtainMessage(1, 192, -1, book).sendToTarget();
                            break;
                        case 193:
                            NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).obtainMessage(1, 193, -1, book).sendToTarget();
                            break;
                        case 194:
                        case 195:
                        case 196:
                            NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).obtainMessage(3, 195, -1, book).sendToTarget();
                            continue;
                        case 200:
                            int state = book.downloadState;
                            if (state == 3 || state == 2 || state == 1) {
                                this.hasPending = true;
                                NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).obtainMessage(1, 200, -1, book).sendToTarget();
                            }
                            continue;
                        default:
                            continue;
                    }
                    updateCount++;
                }
                // When no book kept the loop alive, message 2 makes the handler reload all shelf
                // data before the thread exits.
                if (!this.hasPending) {
                    Message msg = new Message();
                    msg.what = 2;
                    NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).sendMessage(msg);
                }
                // A stored count of 0 is simply replaced. A nonzero count that differs triggers a
                // reload and is then replaced. For example, stored 3 and now 2 reloads and stores
                // 2, while stored 0 and now 2 only stores 2.
                if (NovelBookShelfTab.getLastUpdateCount(NovelBookShelfTab.this) != 0) {
                    if (NovelBookShelfTab.getLastUpdateCount(NovelBookShelfTab.this) != updateCount) {
                        Message msg2 = new Message();
                        msg2.what = 2;
                        NovelBookShelfTab.getDataHandler(NovelBookShelfTab.this).sendMessage(msg2);
                        NovelBookShelfTab.setLastUpdateCount(NovelBookShelfTab.this, updateCount);
                    }
                } else {
                    NovelBookShelfTab.setLastUpdateCount(NovelBookShelfTab.this, updateCount);
                }
                try {
                    // Polls every 500 ms. An interrupt is printed and the loop goes on.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void requestStop() {
            this.running = false;
        }
    }

    /**
     * The shelf counts as empty only when both the book items and the delegate's group items are
     * null or empty. Whichever branch runs, disablePullRefresh leaves pulling off.
     */
    public final void updateEmptyState() {
        if (this.shelfAdapter == null) {
            disablePullRefresh(false);
            return;
        }
        List<NovelBookShelfItemInfo> items = this.shelfAdapter.getItems();
        List<ShelfItem> groupItems = null;
        if (this.shelfAdapter.delegate != null) {
            groupItems = this.shelfAdapter.delegate.groupItems;
        }
        if (this.pullRefreshView != null) {
            if ((items == null || items.isEmpty()) && (groupItems == null || groupItems.isEmpty())) {
                disablePullRefresh(false);
            } else {
                disablePullRefresh(true);
            }
        }
    }

    /**
     * Runs a WelfareTask whose callback receives the tab and the refresh flag, and logs whatever
     * execute returns.
     */
    public final void loadWelfareData(boolean isRefreshWelfare) {
        NovelLogger.logDebug("NovelBookShelfTab", "loadWelfareData()");
        BaseAdapterHolder task = new WelfareTask();
        task.callback = new WelfareResultCallback(this, isRefreshWelfare);
        NovelLogger.logDebug("NovelBookShelfTab", "isRefreshWelfare=" + task.execute());
    }

    /**
     * Synchronized on the tab. Builds a refresh chain that runs ShelfRefreshTask with the server
     * result and then UpdateCountTask. bookUpdateTimes is recreated if null because those tasks
     * read it through the accessors.
     */
    public final synchronized void onRefreshNovelSuccess(ChapterBundle result, boolean isRefreshWelfare) {
        NovelLogger.logDebug("NovelBookShelfTab", "onRefreshNovelSuccess()");
        RefreshChain chain = new RefreshChain("refresh_novel_shelf", true);
        if (this.bookUpdateTimes == null) {
            this.bookUpdateTimes = new HashMap<>();
        }
        chain.addCallback(false, new ShelfRefreshTask(this, result, isRefreshWelfare)).addCallback(true, new UpdateCountTask(this)).execute();
    }

    /**
     * lastReadBook must not be null. When its gid is not already in lists, the book is added to
     * the shelf as content type 1 in the default group, marked recommended, and the
     * "has_preset_novel" flag is stored; loadShelfUpdateData reads that flag to stop asking for a
     * preset book. updateGroups is called in both cases, with an empty list when the book was
     * already present.
     */
    public final synchronized void addPresetBook(OnlineBook lastReadBook, ArrayList<OnlineBook> lists) {
        boolean contains = false;
        if (lists != null && lists.size() > 0) {
            Iterator<OnlineBook> it = lists.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().gid == lastReadBook.gid) {
                    contains = true;
                    break;
                }
            }
        }
        List<String> changedGroups = new ArrayList<>();
        if (!contains) {
            WelbeRixManager.getInstance().ensureDefaultGroup();
            NovelBookShelfManager.getInstance().saveRecommendState(lastReadBook.gid, true);
            changedGroups.add(String.valueOf(lastReadBook.gid));
            lastReadBook.contentType = 1;
            ShelfManager.getInstance(AppContext.getApplication()).addBook(lastReadBook, false);
            SharedPreferences.Editor editor = AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("has_preset_novel", true);
            editor.apply();
        }
        WelbeRixManager.getInstance().updateGroups(changedGroups);
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onDownloadUpdate() {
        // onResume compares this stamp with the current time to decide whether to rerun the
        // startup work.
        lastVisibleTime = System.currentTimeMillis();
    }

    @Override
    public void onRefreshReset() {
    }

    @Override
    public void onShow() {
        // Only stops the polling thread; ensureOfflineThread or restartOfflineThread starts a new
        // one later.
        if (this.offlineDownloadThread != null) {
            this.offlineDownloadThread.requestStop();
        }
    }

    /**
     * Undoes the event-bus and reader-session registrations made in attachActivity and marks the
     * tab inactive. The download receiver stays registered until onDestroy.
     */
    @Override
    public void deactivate() {
        isTabSelected = false;
        NovelEventBus.getDefault().unregister(this);
        NovelEventBus.getDefault().unregister(this);
        ReaderSessions.unregister(this);
        this.active = false;
    }

    /**
     * Marks the page shown and reattaches the ad container to the shared host. It reloads shelf
     * data from the database, reruns the download and startup work after a recent download update,
     * resets the reader's last book and chapter, and sends the page statistics. It also rebuilds
     * the hidden cloud sync guide.
     */
    @Override
    public void onResume() {
        this.isPageShown = true;
        if (!isTabSelected) {
            this.pendingRefresh = true;
        }
        AdContainerHost host = ReaderSessions.instance;
        if (host != null) {
            ViewGroup adContainer = this.adContainer;
            if (adContainer != null) {
                host.attachContainer(adContainer);
            }
        }
        initDataAndRefresh();
        // For example, with the stamp set 1500 ms ago the startup work runs again. With the stamp
        // 800 ms old, or still -1, it does not.
        if (lastVisibleTime > 0L && System.currentTimeMillis() - lastVisibleTime > 1000L && this.pullRefreshView != null) {
            ensureOfflineThread();
            updateRefreshState();
            NovelStatUtils.postDelayedOrRun(new ShelfStartupTask(this), 1000L);
        }
        // Clears the reader's last book and chapter and reapplies the settings, so the reader
        // state is reset on every resume.
        ReaderSettings settings = ReaderSettings.getInstance();
        settings.lastBookInfo = null;
        settings.lastChapterInfo = null;
        ReaderSettings.needsReapply = false;
        settings.applySettings();
        // The bottom-bar stats are sent only when this tab sits at index 2 and is selected.
        if (getIndex() == 2 && isTabSelected) {
            NovelStatUtils.sendComeFromStat780("bottom_bar_novel", "show", "shelf", "shelf_page", null, null, null);
            ClickThrottle.sendShelfUbc("420", "show", "shelf", "shelf_page", "bottom_bar_novel", "", null);
        }
        // initCloudSyncGuide leaves the guide hidden; updateCloudSyncGuide decides later whether
        // it is shown.
        initCloudSyncGuide();
        NovelStatUtils.sendComeFromStat780("all", "show", "shelf", "shelf_page", null, null, null);
    }

    @Override
    public void onPause() {
        NovelLogger.logDebug("NovelBookShelfTab", "onPause");
        this.isPageShown = false;
        releaseGuideBubble();
    }

    /**
     * Queued handler messages are removed first, so no queued progress or refresh work runs
     * against views being torn down. Then the group, book and ungrouped counts are reported, the
     * receiver, adapters, switcher and event registrations are released, and the tab selection
     * flag is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dataHandler != null) {
            this.dataHandler.removeCallbacksAndMessages(null);
        }
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        HashMap<String, String> isAd = new HashMap<>();
        int groupCount = WelbeRixManager.getGroupCount();
        int bookCount = 0;
        int ungroupedCount = 0;
        if (this.shelfAdapter != null) {
            bookCount = this.shelfAdapter.getItems() != null ? this.shelfAdapter.getItems().size() : 0;
            ShelfAdapterBase adapterBase = this.shelfAdapter;
            int headerCount = adapterBase.getHeaderCount();
            HeaderList<View> headers = adapterBase.headers;
            int count = headerCount + (headers != null ? headers.size() : 0);
            // The ungrouped figure comes from the adapter's header and footer counts minus the
            // group count, not from the item list. For example, headerCount 2 with one header
            // view, one footer and one group gives 2 + 1 + 1 - 1 = 3.
            ungroupedCount = adapterBase.getFooterCount() + count - groupCount;
        }
        isAd.put("group_quantity", "" + groupCount);
        NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "group_quantity", StringUtils.toStringOrEmpty(groupCount, ""), null, null);
        isAd.clear();
        isAd.put("book_quantity", "" + bookCount);
        NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "book_quantity", StringUtils.toStringOrEmpty(bookCount, ""), null, null);
        isAd.clear();
        isAd.put("ungrouped_book_quantity", "" + ungroupedCount);
        NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "ungrouped_book_quantity", StringUtils.toStringOrEmpty(ungroupedCount, ""), null, null);
        // Without a context there is nothing to unregister from, so the flag is left set.
        if (this.receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(this.downloadReceiver);
            this.receiverRegistered = false;
        }
        this.noBookView = null;
        isTabSelected = false;
        ShelfModeSwitcher switcher = this.shelfModeSwitcher;
        if (switcher != null) {
            // Each mode's adapter loses its items and listener and is notified before the switcher
            // drops it, so a RecyclerView still bound to it renders nothing stale.
            ShelfDelegateAdapter linearAdapter = switcher.linearAdapter;
            if (linearAdapter != null) {
                linearAdapter.setItems((List) null);
                switcher.linearAdapter.setItemListener((AdapterItemListener) null);
                switcher.linearAdapter.notifyDataSetChanged();
                switcher.linearAdapter = null;
            }
            ShelfDelegateAdapter gridAdapter = switcher.gridAdapter;
            if (gridAdapter != null) {
                gridAdapter.setItems((List) null);
                switcher.gridAdapter.setItemListener((AdapterItemListener) null);
                switcher.gridAdapter.notifyDataSetChanged();
                switcher.gridAdapter = null;
            }
            switcher.currentAdapter = null;
        }
        this.rootLayout = null;
        NovelEventBus.getDefault().unregister(this);
        NovelEventBus.getDefault().unregister(this);
        if (this.shelfModeSwitcher != null) {
            this.shelfModeSwitcher.setSelectionListener(null);
            this.shelfModeSwitcher = null;
        }
        ReaderSessions.unregister(this);
    }

    /**
     * Reloads from the database only; unlike refreshTab it does not start a server sync.
     */
    public void reloadShelfData() {
        initDataAndRefresh();
    }

    public void refreshTab() {
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelBookShelfTab.class.getSimpleName() + " onRefresh ");
        }
        if (this.recyclerView != null) {
            this.recyclerView.j(0);
        }
        // Runs the same full refresh as a pull-down, including the welfare and server sync.
        refreshShelfData();
    }

    /**
     * Collects every online book and every local book whose gid is not among the online ones,
     * records their update times, then starts the welfare reload and the server sync. For example,
     * online gids 5 and 7 with local gids 7 and 9 give entries 5, 7 and 9, and gid 7 takes its
     * time from the online record.
     */
    public final void refreshShelfData() {
        NovelLogger.logDebug("NovelBookShelfTab", "refresh()");
        ArrayList<OnlineBook> onlineBooks = DbManager.getInstance().getOnlineBooks();
        ArrayList<BookRecord> localBooks = DbManager.getInstance().getLocalBooks();
        List<ShelfEntry> bookIds = new ArrayList<>();
        List<Long> onlineBookIds = new ArrayList<>();
        for (int i = 0; i < onlineBooks.size(); i++) {
            OnlineBook book = onlineBooks.get(i);
            ShelfEntry entry = new ShelfEntry();
            entry.bookId = book.gid;
            entry.timestamp = book.updateTime;
            bookIds.add(entry);
            onlineBookIds.add(Long.valueOf(book.gid));
        }
        for (int i2 = 0; i2 < localBooks.size(); i2++) {
            BookRecord book2 = localBooks.get(i2);
            // onlineBookIds holds Long values; the long gid is boxed before contains compares it,
            // so the lookup matches by value.
            if (!onlineBookIds.contains(book2.gid)) {
                ShelfEntry entry2 = new ShelfEntry();
                entry2.bookId = book2.gid;
                entry2.timestamp = book2.updateTime;
                bookIds.add(entry2);
            }
        }
        long[] verify = new long[bookIds.size()];
        // bookUpdateTimes is rebuilt from scratch, mapping each gid to its update time.
        if (this.bookUpdateTimes != null) {
            this.bookUpdateTimes.clear();
        } else {
            this.bookUpdateTimes = new HashMap<>();
        }
        for (int i3 = 0; i3 < bookIds.size(); i3++) {
            verify[i3] = bookIds.get(i3).bookId;
            this.bookUpdateTimes.put(Long.valueOf(bookIds.get(i3).bookId), Long.valueOf(bookIds.get(i3).timestamp));
        }
        // The welfare reload passes false, so its callback does not treat the result as a welfare
        // refresh.
        loadWelfareData(false);
        loadShelfUpdateData();
    }

    /**
     * Decides whether the server should add a preset book, stores and shows the refresh time, and
     * syncs the shelf with the server. The sync is skipped, and the refresh spinner stopped, when
     * the network is unavailable.
     */
    public void loadShelfUpdateData() {
        NovelLogger.logDebug("NovelBookShelfTab", "loadShelfUpdateData()");
        ArrayList<Long> downloadingIds = DbManager.getInstance().getDownloadingIds();
        // A preset is wanted only when nothing is downloading, or when the single download is the
        // positive preset gid. For example, downloads [42] with presetGid 42 qualify, but [42, 43]
        // or [43] do not. The flag check below still turns it off once a preset was added.
        boolean isNeedPre = downloadingIds.size() == 0 || (downloadingIds.size() == 1 && NovelNewUserBonusView.presetGid > 0 && NovelNewUserBonusView.presetGid == downloadingIds.get(0).longValue());
        if (isNeedPre && !AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).getBoolean("has_preset_novel", false)) {
            isNeedPre = true;
        } else {
            isNeedPre = false;
        }
        // The first sync is the one made while no server time has been stored yet.
        boolean isFirstSync = TextUtils.isEmpty(PreferenceStore.getStore("NOVEL_SP_BOOK_SHELF").getString(NovelStatUtils.getShelfServerTimeKey(), ""));
        DataLoadCallback syncCallback = new DataLoadCallback(this);
        ShelfListCallback listCallback = new ShelfListCallback(this, isFirstSync);
        // The time is stored and shown before the network check, so the label updates even when
        // the sync is then skipped.
        String time = NovelStorage.formatTime(System.currentTimeMillis());
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("novel_last_refresh_time", time);
        editor.apply();
        if (this.pullRefreshView != null) {
            this.pullRefreshView.setLastUpdatedLabel(time);
        }
        if (!NovelStatUtils.isNetworkAvailable(this.context2)) {
            this.pullRefreshView.setRefreshing(false);
            return;
        }
        ShelfSyncUtil.syncWithServer(this.context2, syncCallback, listCallback, isNeedPre, isFirstSync, "");
    }

    // Pull-to-refresh stays disabled whatever the flag says.
    public final void disablePullRefresh(boolean enable) {
        if (this.pullRefreshView != null) {
            this.pullRefreshView.setPullRefreshEnabled(false);
        }
    }

    /**
     * Needs the list head, the list and an adapter, and returns without a welfare config. When the
     * empty view is visible, its sign-in head gets the welfare data; otherwise the list head does,
     * and exposure is reported when the pager shows the bookshelf while isTabSelected is false.
     * The guide, refresh state and home activity are then updated.
     */
    public final void updateListHeaderLayout(boolean isRefreshWelfareData) {
        if (this.listHeadView == null || this.recyclerView == null || this.shelfAdapter == null) {
            return;
        }
        NovelLogger.logDebug("NovelBookShelfTab", "updateListHeaderLayout()");
        WelfareInfo welfare = NovelBookShelfManager.getInstance().loadConfig(this.context2);
        if (welfare == null) {
            return;
        }
        if (this.noBookView != null && this.noBookView.getVisibility() == 0) {
            if (this.noBookSignInHead != null) {
                this.noBookSignInHead.updateWelfare(welfare, isRefreshWelfareData);
            }
        } else {
            if (this.listHeadView != null) {
                this.listHeadView.updateWelfare(welfare, isRefreshWelfareData);
            }
            if (!isTabSelected && this.pagerTabHost != null && this.pagerTabHost.getCurrentItem() == NovelHomeActivity.Tab.BOOKSHELF.ordinal()) {
                reportNoticeAndSignExposure();
            }
        }
        updateCloudSyncGuide();
        updateRefreshState();
        Context ctx = getContext();
        if (ctx instanceof NovelHomeActivity) {
            NovelHomeActivity home = (NovelHomeActivity) ctx;
            home.refreshHomeState();
        }
    }

    /**
     * Turns a book's byte counts into a percent text and speed info and writes them into the
     * matching adapter item and the visible linear item view. State 200 marks the item as
     * processing at 100 percent instead. A book with totalBytes 0 is shown at the 0 percent value.
     */
    public final void updateBookProgress(BookRecord book, int taskState) {
        if (book == null) {
            return;
        }
        String progressText = ClickThrottle.formatPercent(0.0d);
        long totalSize = book.totalBytes;
        if (totalSize != 0L) {
            progressText = ClickThrottle.formatPercent((double) book.downloadedBytes / totalSize);
        }
        int percent;
        try {
            // Whatever formatPercent returns must parse as an int. When it does not, the method
            // returns before touching any item.
            percent = Integer.parseInt(progressText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String progressString = StringUtils.newBuilder(progressText).append(this.context2.getResources().getString(R.string.novel_percent)).toString();
        String progressInfo = NovelBookShelfManager.getInstance().formatDownloadSpeed(book.gid, book.downloadedBytes, taskState);
        if (this.shelfAdapter != null) {
            for (NovelBookShelfItemInfo item : this.shelfAdapter.getItems()) {
                if (item.gid != book.gid) {
                    continue;
                }
                // For state 200 the item keeps no speed info, gets the processing text and
                // progress 100, and its download status returns to 0.
                if (taskState == 200) {
                    int state = book.downloadState;
                    if (state == 4 && state == -1) {
                        break;
                    }
                    item.downloadStatus = 0;
                    item.progressText = getContext().getResources().getString(R.string.novel_processing);
                    item.progressInfo = null;
                    item.downloadProgress = 100;
                    item.downloadStatus = 0;
                    break;
                }
                item.progressText = progressString;
                item.progressInfo = progressInfo;
                item.downloadProgress = percent;
                break;
            }
        }
        // Only the visible children are checked. getChildAt returns null past the child count, and
        // null fails the instanceof test, so looping up to the adapter's item count is harmless.
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                View view = this.recyclerView.getChildAt(i);
                if (view instanceof NovelLinearBookShelfItemView) {
                    NovelLinearBookShelfItemView itemView = (NovelLinearBookShelfItemView) view;
                    if (itemView.getGid() == book.gid) {
                        if (taskState == 200) {
                            int state = book.downloadState;
                            // For state 200 the row view is refreshed only while the download
                            // state is 1, 2 or 3. Other states update the text, info and bar.
                            if (state == 3 || state == 1 || state == 2) {
                                NovelFileUtils.logDebug("NovelBookShelfTab", "updateData", StringUtils.newBuilder("update Item UI State ").append(book.downloadState).toString());
                                itemView.updateDownloadState(0, book.downloadState);
                            }
                        } else {
                            itemView.setItemState(progressString);
                            itemView.setItemUpdateInfo(progressInfo);
                            itemView.setProgress(percent);
                        }
                    }
                }
            }
        }
    }

    public void reloadWelfareData() {
        loadWelfareData(false);
    }

    /**
     * Posts ShelfUiTask to the main thread, so it may be called from any thread.
     */
    public void postShelfTask() {
        NovelStatUtils.postToMain(new ShelfUiTask(this));
    }

    /**
     * Restyles the empty view, header, icons, cloud sync guide, adapter rows and list head for the
     * given theme. It returns early when the same mode was already applied. Every view is
     * null-checked because initNoBookView and initCloudSyncGuide may not have run yet.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean isNightMode) {
        if (this.loginState == (isNightMode ? 1 : 0)) {
            return;
        }
        this.loginState = isNightMode ? 1 : 0;
        updateListHeaderLayout(false);
        Resources res = getContext().getResources();
        if (this.noBookView != null) {
            this.noBookView.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_transparent));
        }
        if (this.headerBgImage != null) {
            this.headerBgImage.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC14));
        }
        if (this.noBookIcon != null) {
            this.noBookIcon.setImageDrawable(res.getDrawable(R.drawable.novel_nobook_icon));
        }
        if (this.noBookText != null) {
            this.noBookText.setTextColor(res.getColor(R.color.novel_color_666666_line));
        }
        if (this.followHeartText != null) {
            this.followHeartText.setTextColor(res.getColor(R.color.novel_color_666666_line));
        }
        if (this.boyLoveText != null) {
            this.boyLoveText.setTextColor(res.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (this.girlLoveText != null) {
            this.girlLoveText.setTextColor(res.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (this.categoryTopText != null) {
            this.categoryTopText.setTextColor(res.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (this.newRankText != null) {
            this.newRankText.setTextColor(res.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (this.maleIcon != null) {
            this.maleIcon.setImageDrawable(res.getDrawable(R.drawable.novel_icon_male));
        }
        if (this.femaleIcon != null) {
            this.femaleIcon.setImageDrawable(res.getDrawable(R.drawable.novel_icon_female));
        }
        if (this.rankIcon != null) {
            this.rankIcon.setImageDrawable(res.getDrawable(R.drawable.novel_icon_ranking));
        }
        if (this.sortIcon != null) {
            this.sortIcon.setImageDrawable(res.getDrawable(R.drawable.novel_icon_sort));
        }
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC9));
        }
        if (this.cloudSyncGuide != null) {
            if (this.cloudSyncLayout != null) {
                // The remind background resource must be a GradientDrawable; it is recoloured with
                // GC24 before use, as in initCloudSyncGuide.
                GradientDrawable cloudSyncLayoutBg = (GradientDrawable) CommonUtils.getDrawableByResId(R.drawable.novel_bg_shelf_login_remind);
                cloudSyncLayoutBg.setColor(CommonUtils.getColorByResId(R.color.GC24));
                this.cloudSyncLayout.setBackground(cloudSyncLayoutBg);
            }
            TextView cloudSyncTv1 = (TextView) this.cloudSyncGuide.findViewById(R.id.novel_cloud_sync_login);
            cloudSyncTv1.setTextColor(CommonUtils.getColorByResId(R.color.GC84));
            TextView medium = (TextView) this.cloudSyncGuide.findViewById(R.id.novel_cloud_sync_hint);
            medium.setTextColor(CommonUtils.getColorByResId(R.color.GC6));
        }
        if (this.shelfAdapter != null) {
            // refresh(true) on the adapter rebinds the rows so they pick up the new theme.
            this.shelfAdapter.refresh(true);
        }
        if (this.listHeadView != null) {
            this.listHeadView.refreshTheme();
        }
    }

    /**
     * Switches between the list and grid layouts. It needs recyclerView. The switcher is created
     * once, wired with this tab as its item listener and a selection listener, and the starting
     * mode is reported: 1 as "sudoku", anything else as "list". After each switch, shelfAdapter
     * follows the switcher's current adapter, and a single ad container, created on first use, is
     * handed to that adapter's delegate.
     */
    public final void setShelfMode(int mode) {
        if (this.recyclerView == null) {
            return;
        }
        if (this.shelfModeSwitcher == null) {
            ShelfModeSwitcher switcher = new ShelfModeSwitcher(getContext(), this.recyclerView);
            this.shelfModeSwitcher = switcher;
            switcher.itemActionListener = this;
            ShelfDelegateAdapter linearAdapter = switcher.linearAdapter;
            if (linearAdapter != null) {
                ShelfAdapterCore delegate = linearAdapter.delegate;
                if (delegate != null) {
                    delegate.itemActionListener = this;
                }
            }
            switcher.setSelectionListener(new ShelfSelectionListener(this));
            boolean isSudoku = 1 == mode;
            NovelStatUtils.sendComeFromStat780(getReportPage(), "show", "shelf_mode", isSudoku ? "sudoku" : "list", null, null, null);
        }
        if (this.shelfModeSwitcher != null) {
            this.shelfModeSwitcher.switchMode(mode);
            ShelfDelegateAdapter currentAdapter = this.shelfModeSwitcher.currentAdapter;
            this.shelfAdapter = currentAdapter;
            if (currentAdapter != null) {
                if (this.adContainer == null) {
                    this.adContainer = new NovelLinearBookShelfLianmengADContainer(getContext());
                }
                ViewGroup adContainer = this.adContainer;
                ShelfAdapterCore delegate = currentAdapter.delegate;
                if (delegate != null) {
                    delegate.adContainer = adContainer;
                }
            }
        }
    }

    /**
     * Inflates the empty shelf view once, using pullRefreshView only for layout parameters without
     * attaching to it. Each call looks up its text and icon views again and wires the male,
     * female, rank and sort buttons to their click tasks.
     */
    public final void initNoBookView() {
        if (this.noBookView == null) {
            this.noBookView = (LinearLayout) LayoutInflater.from(this.context2).inflate(R.layout.novel_bookshelf_no_book, this.pullRefreshView, false);
        }
        this.noBookIcon = (ImageView) this.noBookView.findViewById(R.id.icon_nobook);
        this.noBookText = (TextView) this.noBookView.findViewById(R.id.tv_nobook);
        this.followHeartText = (TextView) this.noBookView.findViewById(R.id.novel_followyourheart);
        this.boyLoveText = (TextView) this.noBookView.findViewById(R.id.novel_boylove);
        this.girlLoveText = (TextView) this.noBookView.findViewById(R.id.novel_girllove);
        this.categoryTopText = (TextView) this.noBookView.findViewById(R.id.novel_categorytop);
        this.newRankText = (TextView) this.noBookView.findViewById(R.id.novel_newrank);
        View buttonList = (LinearLayout) this.noBookView.findViewById(R.id.button_list);
        this.noBookSignInHead = (NovelShelfListHeadView) this.noBookView.findViewById(R.id.novel_sign_in_root_container);
        this.maleIcon = (BdBaseImageView) this.noBookView.findViewById(R.id.icon_male);
        this.femaleIcon = (BdBaseImageView) this.noBookView.findViewById(R.id.icon_female);
        this.rankIcon = (BdBaseImageView) this.noBookView.findViewById(R.id.icon_rank);
        this.sortIcon = (BdBaseImageView) this.noBookView.findViewById(R.id.icon_sort);
        ((LinearLayout) this.noBookView.findViewById(R.id.novel_male)).setOnClickListener(new ShelfMaleClick(this));
        ((LinearLayout) this.noBookView.findViewById(R.id.novel_female)).setOnClickListener(new ShelfFemaleClick(this));
        ((LinearLayout) this.noBookView.findViewById(R.id.novel_rank)).setOnClickListener(new ShelfRankClick(this));
        ((LinearLayout) this.noBookView.findViewById(R.id.novel_sort)).setOnClickListener(new ShelfSortClick(this));
        // The category button row is always hidden.
        buttonList.setVisibility(View.GONE);
    }

    /**
     * Inflates the cloud sync guide once and places it at the bottom centre of the root layout, 28
     * dp above the edge. It styles the guide and routes the login, hint and close views to
     * onClick. The guide is left hidden.
     */
    @SuppressLint("PrivateResource")
    public final void initCloudSyncGuide() {
        if (this.rootLayout == null) {
            return;
        }
        getContext();
        ClickThrottle.isLogin();
        if (this.cloudSyncGuide == null) {
            this.cloudSyncGuide = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_view_shelf_cloud_sync_guide, this.rootLayout, false);
        }
        this.cloudSyncLayout = this.cloudSyncGuide.findViewById(R.id.novel_shelf_cloud_sync_layout);
        if (this.cloudSyncLayout != null) {
            GradientDrawable cloudSyncLayoutBg = (GradientDrawable) CommonUtils.getDrawableByResId(R.drawable.novel_bg_shelf_login_remind);
            cloudSyncLayoutBg.setColor(CommonUtils.getColorByResId(R.color.GC24));
            this.cloudSyncLayout.setBackground(cloudSyncLayoutBg);
        }
        FrameLayout.LayoutParams cloudSyncLayoutParam = new FrameLayout.LayoutParams(-2, -2);
        cloudSyncLayoutParam.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp));
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
        cloudSyncLayoutParam.gravity = 81;
        // Removing a view that is not a child does nothing, so repeated resumes move the guide
        // instead of adding it twice.
        this.rootLayout.removeView(this.cloudSyncGuide);
        this.rootLayout.addView(this.cloudSyncGuide, cloudSyncLayoutParam);
        TextView cloudSyncTv1 = (TextView) this.cloudSyncGuide.findViewById(R.id.novel_cloud_sync_login);
        cloudSyncTv1.setTextColor(CommonUtils.getColorByResId(R.color.GC84));
        cloudSyncTv1.setBackground(CommonUtils.getDrawableByResId(R.drawable.novel_bg_shelf_login_remind_button));
        TextView mediumTv = (TextView) this.cloudSyncGuide.findViewById(R.id.novel_cloud_sync_hint);
        mediumTv.setTextColor(CommonUtils.getColorByResId(R.color.GC6));
        View closeBtn = this.cloudSyncGuide.findViewById(R.id.novel_cloud_sync_close);
        cloudSyncTv1.setOnClickListener(this);
        mediumTv.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        this.cloudSyncGuide.setVisibility(View.GONE);
    }

    /**
     * A stored "last logged in" flag reopens the guide by clearing its closed flag. The guide is
     * then attached when the shelf has items and it is not closed, and detached otherwise. The
     * "last logged in" flag is always cleared at the end, so the reopening happens once for each
     * time the flag is set.
     */
    public final void updateCloudSyncGuide() {
        if (this.rootLayout == null || this.cloudSyncGuide == null) {
            return;
        }
        if (AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_last_logged_in", false)) {
            SharedPreferences.Editor editor = AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).edit();
            editor.putBoolean("cloud_sync_guide_closed", false);
            editor.apply();
        }
        getContext();
        ClickThrottle.isLogin();
        if (NovelBookShelfManager.getInstance().getItemCount() > 0 && !AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).getBoolean("cloud_sync_guide_closed", false)) {
            getContext();
            new CloudSyncGuideDrawable();
            this.rootLayout.removeView(this.cloudSyncGuide);
            // addView without parameters reuses the layout params the guide already carries from
            // initCloudSyncGuide. Removing it first moves it to the top of the FrameLayout's
            // drawing order.
            this.rootLayout.addView(this.cloudSyncGuide);
            isCloudSyncShowFlag = true;
        } else {
            this.rootLayout.removeView(this.cloudSyncGuide);
        }
        SharedPreferences.Editor editor2 = AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0).edit();
        editor2.putBoolean("cloud_sync_guide_last_logged_in", false);
        editor2.apply();
    }

    /**
     * Null events are ignored, and the event is forwarded only when the tab lives in the home
     * activity.
     */
    public final void dispatchHomeEvent(HomeEvent event) {
        if (event == null) {
            return;
        }
        Context ctx = getContext();
        if (ctx instanceof NovelHomeActivity) {
            NovelHomeActivity home = (NovelHomeActivity) ctx;
            home.openHomeTab(event);
        }
    }

    /**
     * Ignores null items and clicks within 1000 ms of the last one. Book items go to one of
     * several reader paths, chosen by read type, stored book type and content type, and the click
     * then updates recommendation, pending-select and badge state. Group items open the group
     * page. Other item types are ignored.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView view, ShelfItem item) {
        if (item == null || NovelStorage.isFastClick(1000L)) {
            return;
        }
        int type = item.getItemType();
        if (type == 0) {
            AdStateHolder holder = AdStateHolder.instance;
            AdState adState = holder.adState;
            // A removed or frozen ad state goes back to AD_SHOW when a book is opened.
            if (adState == AdState.AD_REMOVE || adState == AdState.AD_FREEZE) {
                holder.adState = AdState.AD_SHOW;
            }
            if (!(item instanceof NovelBookShelfItemInfo)) {
                return;
            }
            NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) item;
            ShelfItemHolderView itemView = null;
            if (view instanceof ShelfItemHolderView) {
                itemView = (ShelfItemHolderView) view;
            }
            // Any non-empty title forces read type 4, so the book is then looked up by its title
            // and launched through ReadTypeLauncher.
            if (!TextUtils.isEmpty(book.title)) {
                book.readType = 4;
            }
            if (book.readType == 4 || book.readType == 5) {
                OnlineBook info = (OnlineBook) DbManager.getInstance().getOnlineBookByKey(book.title);
                if (info != null) {
                    ReadTypeLauncher.launch(info.novelSrc, book.readType);
                }
            } else if (TextUtils.isEmpty(AutoBuySettings.getBookType("" + book.gid))) {
                if (2 == book.contentType) {
                    openRemoteBook(book.gid);
                } else {
                    BaseModel dbBook = DbManager.getInstance().getBaseModelByKey("" + book.gid);
                    if (!(dbBook instanceof BookRecord)) {
                        openOnlineBook((OnlineBook) dbBook);
                    } else {
                        dbBook.filePath = DbManager.getInstance().getLocalPath(dbBook.gid);
                        openLocalBook((BookRecord) dbBook);
                    }
                }
            } else {
                String status = AutoBuySettings.getBookType("" + book.gid);
                // The redirect check runs before the status checks, so a book needing a redirect
                // always goes to ShelfBookActionTask. A status other than legal, pirated or hijack
                // leaves the click without a reader.
                if (BookDetailStats.needsRedirect(book)) {
                    TaskRunner.execute(new ShelfBookActionTask(this, book), true);
                } else if ("legal".equals(status) && 1 == book.contentType) {
                    BaseModel dbBook2 = DbManager.getInstance().getBaseModelByKey("" + book.gid);
                    if (!(dbBook2 instanceof BookRecord)) {
                        openOnlineBook((OnlineBook) dbBook2);
                    } else {
                        dbBook2.filePath = DbManager.getInstance().getLocalPath(dbBook2.gid);
                        openLocalBook((BookRecord) dbBook2);
                    }
                } else if ("legal".equals(status) && 2 == book.contentType) {
                    openRemoteBook(book.gid);
                } else if ("pirated".equals(status)) {
                    if (3 != book.contentType) {
                        long gid = book.gid;
                        BaseModel dbBook3 = DbManager.getInstance().getBaseModelByKey(String.valueOf(gid));
                        if (dbBook3 instanceof OnlineBook) {
                            OnlineBook onlineBook = (OnlineBook) dbBook3;
                            String novelName = NameCodec.toDisplayName(onlineBook.name);
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("author", onlineBook.author);
                                jSONObject.put("image", onlineBook.coverUrl);
                                jSONObject.put("cpsrc", onlineBook.novelSrc);
                                jSONObject.put("from", PayStatistics.getFrom());
                                JSONObject ext = new JSONObject();
                                ext.put("page", PayStatistics.getFrom());
                                jSONObject.put("slog", ext);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            PayStatistics.setReferrer("shelf");
                            OnlineReadInfo readInfo = new OnlineReadInfo(String.valueOf(onlineBook.gid), novelName, 1, onlineBook.getSourceType(), -1, "", onlineBook.rating.floatValue(), onlineBook.mediaType, jSONObject.toString());
                            readInfo.mediaType = onlineBook.mediaType;
                            readInfo.currentChapter = onlineBook.currentChapter;
                            String rpsTag = onlineBook.tag;
                            int chapterId = -1;
                            // A tag such as "rps:12_34" is cut to "12_34", split into ["12",
                            // "34"], and gives chapter 12. A tag with other than two parts, or a
                            // non-numeric first part, leaves -1, and the read info then keeps its
                            // default chapter.
                            if (!TextUtils.isEmpty(rpsTag) && rpsTag.startsWith("rps:")) {
                                String scheduleData = rpsTag.substring(4);
                                String[] datas = scheduleData.split("_");
                                if (datas != null && datas.length == 2) {
                                    try {
                                        chapterId = Integer.valueOf(datas[0]).intValue();
                                    } catch (NumberFormatException nfe) {
                                        NovelLogger.logException(nfe);
                                    }
                                }
                            }
                            if (chapterId >= 0) {
                                readInfo.chapterId = chapterId;
                            }
                            readInfo.catalogSuffix = NovelUtility.getCatalogSuffix(gid);
                            ReaderDataManager.getInstance().openOnlineReader(getContext(), readInfo, false);
                        }
                    } else {
                        HijackHandler.handle(book.gid, book.displayName, book.selected, book.hiJackParam, book.url);
                    }
                } else if ("hijack".equals(status)) {
                    // The masked name gets an extra statistic; both hijack paths then hand the
                    // book to HijackHandler.
                    if ("******".equals(book.displayName)) {
                        NovelStatUtils.sendComeFromStat780("novel_hijack", "click", "shelf", "shelf_yellow", null, StringUtils.appendLong(new StringBuilder(), book.gid, ""), null);
                    }
                    HijackHandler.handle(book.gid, book.displayName, book.selected, book.hiJackParam, book.url);
                }
            }
            if (itemView != null && itemView.isRecommendItem()) {
                StatisticsLogger.logEvent("click", "shelf_recommend_book", StringUtils.appendLong(new StringBuilder(), book.gid, ""));
            }
            // The item's position is found by gid. Any exception, such as a null adapter, leaves
            // -1, so selectItem stays null and the pending-select step is skipped.
            List<NovelBookShelfItemInfo> items = this.shelfAdapter != null ? this.shelfAdapter.getItems() : null;
            long gid = book.gid;
            int position = -1;
            try {
                List<NovelBookShelfItemInfo> list = this.shelfAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).gid == gid) {
                        position = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NovelBookShelfItemInfo selectItem = (items == null || position < 0 || position >= items.size()) ? null : items.get(position);
            // A pending-select flag is handled once: it is cleared, the selection is updated, a
            // stub record with shouldShowNew 0 is saved for the gid, and the book is recorded as
            // pending read.
            if (selectItem != null && Boolean.valueOf(selectItem.pendingSelect).booleanValue()) {
                selectItem.pendingSelect = false;
                if (this.shelfAdapter != null) {
                    if (this.shelfAdapter.delegate != null) {
                        this.shelfAdapter.delegate.updateSelection(true, true);
                    }
                    this.shelfAdapter.notifyDataSetChanged();
                }
                OnlineBook onlineBook2 = new OnlineBook();
                onlineBook2.shouldShowNew = 0;
                onlineBook2.gid = book.gid;
                onlineBook2.contentType = book.contentType;
                DbManager.getInstance().saveOnlineBook(onlineBook2);
                NovelBookShelfManager.setPendingRead(NovelBookShelfManager.getInstance(), book.gid, book.itemTitle);
            }
            // The recommended mark is removed on the first click, and the row's badge is cleared
            // when the view is a holder view.
            if (NovelBookShelfManager.getInstance().isRecommended(book.gid)) {
                NovelBookShelfManager.getInstance().saveRecommendState(book.gid, false);
                if (itemView != null) {
                    itemView.clearBadge();
                }
            }
            NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "book_cell", null, null, null);
        } else if (type == 1) {
            AdStateHolder.instance.reset();
            if (!(item instanceof WelbeRixItem)) {
                return;
            }
            WelbeRixItem group = (WelbeRixItem) item;
            ClickThrottle.openGroup(this.context2, group.groupId, group.name, false, 0, 0);
            NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "group_cell", null, null, null);
        }
    }

    /**
     * A book item preselects its gid, an item of type 2 preselects the ad with gid -2, and any
     * other item keeps -1. The editor is opened with from 1, while the menu path uses 0.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        boolean defaultSelectAd = false;
        long defaultSelectGid = -1;
        if (item.getItemType() == 0) {
            defaultSelectGid = ((NovelBookShelfItemInfo) item).gid;
        } else if (item.getItemType() == 2) {
            defaultSelectAd = true;
            defaultSelectGid = -2;
        }
        AdStateHolder.instance.reset();
        openShelfEditor(defaultSelectAd, defaultSelectGid, 1);
    }

    /**
     * Only a pull past the top, where scrollY is 0 or less, moves the head. For example, scrollY
     * -40 gives an offset of 40, while scrollY 10 is ignored.
     */
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NovelShelfListHeadView headView = this.listHeadView;
        if (headView != null && scrollY <= 0) {
            headView.setScrollOffset(-scrollY);
        }
    }

    @Override
    public void onClick(View v) {
        // The login and hint views open the login screen with request code 1004 and the cloud sync
        // source. The close view stores the closed flag and re-evaluates the guide, which then
        // detaches it.
        if (v.getId() == R.id.novel_cloud_sync_login || v.getId() == R.id.novel_cloud_sync_hint) {
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            // The new task lets the login screen start even from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NetworkUtils.startIntent(getContext(), intent);
        } else if (v.getId() == R.id.novel_cloud_sync_close) {
            SharedPreferences sp = AppContext.getApplication().getSharedPreferences("novel_one_time_flags", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("cloud_sync_guide_closed", true);
            editor.apply();
            updateCloudSyncGuide();
        }
        // Sent for every click routed here, including ones that match no known id.
        NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "shelf_login", null, null, null);
    }

    /**
     * Loads the shelf rows from the database on a pool thread through LoadFeedsTask; a failure to
     * submit is printed and swallowed.
     */
    public final void initDataAndRefresh() {
        NovelFileUtils.logDebug("NovelBookShelfTab", "initDataAndRefreshListView", "initDataAndRefreshListView");
        try {
            NovelStatUtils.executeOnPool(new LoadFeedsTask(this), "load_feeds_from_DB", 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateAllData() {
        NovelFileUtils.logDebug("NovelBookShelfTab", "updateAllData", "updateAllData");
        initDataAndRefresh();
    }

    /**
     * A positive count fills the update-hint resource; for example, 3 gives that string formatted
     * with 3. Zero or a negative count gives null.
     */
    public final String getUpdateHint(int updateCount) {
        if (updateCount > 0) {
            return String.format(getContext().getResources().getString(R.string.novel_have_update), Integer.valueOf(updateCount));
        }
        return null;
    }

    /**
     * Marks the shelf item with the book's download id as status 2 and refreshes the rows. The
     * download is then paused unless the state is 193. The polling thread always passes 195, so
     * downloads finished through that path are always paused. A non-positive id or an id not on
     * the shelf changes nothing.
     */
    public final void onDownloadFinished(BookRecord book, int taskState) {
        long downloadId = book.downloadId;
        if (downloadId > 0) {
            int idx = findBookIndex(downloadId);
            if (idx == -1) {
                return;
            }
            if (this.shelfAdapter != null) {
                this.shelfAdapter.getItems().get(idx).downloadStatus = 2;
                this.shelfAdapter.refresh(true);
                if (taskState != 193) {
                    this.bookOperator.pause(downloadId);
                }
            }
        }
    }

    /**
     * Linear scan that returns the first item with the download id, or -1 when none matches.
     * shelfAdapter must not be null.
     */
    public final int findBookIndex(long downloadId) {
        List<NovelBookShelfItemInfo> items = this.shelfAdapter.getItems();
        int total = items.size();
        for (int i = 0; i < total; i++) {
            if (items.get(i).downloadId == downloadId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toggles the download of the book with this gid. If several downloading records share the
     * gid, the last one is used. State 192 pauses it, stops polling and returns. States 193 and
     * 195 resume it when online, and any other positive state starts it; these paths restart
     * polling afterwards. Item status becomes 2 for a pause and 1 otherwise.
     */
    public void onBookAction(long bookId) {
        Iterator<BookRecord> it = DbManager.getInstance().getDownloadingBooks().iterator();
        BookRecord book = null;
        while (it.hasNext()) {
            BookRecord info = it.next();
            if (bookId == info.gid) {
                book = info;
            }
        }
        if (book == null) {
            return;
        }
        int taskState = book.taskState;
        if (taskState <= 0) {
            return;
        }
        long downloadId = book.downloadId;
        AdStateHolder.instance.reset();
        if (taskState == 192) {
            if (downloadId > 0) {
                int index = findBookIndex(downloadId);
                if (index != -1) {
                    this.shelfAdapter.getItems().get(index).downloadStatus = 2;
                }
                this.shelfAdapter.refresh(true);
                this.bookOperator.pause(downloadId);
                if (this.offlineDownloadThread != null) {
                    this.offlineDownloadThread.requestStop();
                }
            }
            return;
        }
        if (taskState == 193 || taskState == 195) {
            if (!NetworkUtils.isConnected()) {
                // Offline, a resume returns here with a toast and the polling thread is not
                // restarted.
                ToastUtils.makeText(this.context2, R.string.novel_common_net_error).show(false);
                return;
            }
            if (downloadId > 0) {
                int index2 = findBookIndex(downloadId);
                if (index2 != -1) {
                    this.shelfAdapter.getItems().get(index2).downloadStatus = 1;
                }
                this.shelfAdapter.refresh(true);
                this.bookOperator.resume(downloadId);
            }
        } else if (downloadId > 0) {
            int index3 = findBookIndex(downloadId);
            if (index3 != -1) {
                this.shelfAdapter.getItems().get(index3).downloadStatus = 1;
            }
            this.shelfAdapter.refresh(true);
            this.bookOperator.start(this.context2, downloadId);
        }
        // Reached even when downloadId is not positive, so polling restarts although no download
        // was touched.
        restartOfflineThread();
    }

    /**
     * Removes the book with this gid. The first downloading record with that gid supplies the
     * download id, or -1 when there is none, and its download state is updated before the book is
     * removed and its catalog cut back. The shelf is then reloaded and the empty state updated.
     */
    public void removeBookFromShelf(long gid) {
        BookRecord task = null;
        Iterator<BookRecord> it = DbManager.getInstance().getDownloadingBooks().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BookRecord info = it.next();
            if (gid == info.gid) {
                task = info;
                break;
            }
        }
        long downloadId = -1;
        if (task != null) {
            downloadId = task.downloadId;
        }
        DbManager.getInstance().updateDownloadState(true, downloadId);
        DbManager.getInstance().removeBook(gid);
        BaseModel bookInfo = DbManager.getInstance().getBookInfoById(gid);
        NovelUtility.truncateCatalogAfter(String.valueOf(gid), bookInfo.mediaKind);
        initDataAndRefresh();
        updateEmptyState();
    }

    /**
     * Marks the gid as being fetched and runs RedirectTask, whose callback opens the result. The
     * offline toast does not stop the request from being sent.
     */
    public final void openRemoteBook(long gid) {
        DbManager.getInstance().markFetching(gid);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(this.context2, this.context2.getResources().getString(R.string.novel_net_error)).show(false);
        }
        BaseAdapterHolder task = new RedirectTask(gid);
        task.callback = new ShelfItemClickCallback(this);
        task.execute();
    }

    /**
     * Opens an online book in the reader with reader type 1, passing its tag, source, author,
     * cover, url and chapter id. hashKey and sourceType are set before bookKey is built. Null
     * input is ignored. The cast needs the tab's context to be an Activity, and
     * overridePendingTransition(0, 0) turns off the transition animation.
     */
    public final void openOnlineBook(OnlineBook info) {
        if (info == null) {
            return;
        }
        String bookId = String.valueOf(info.gid);
        String displayName = NameCodec.toDisplayName(info.name);
        String rpsTag = info.tag;
        String from = info.novelSrc;
        String extInfo = info.author;
        String imgurl = info.coverUrl;
        String morebook = info.url;
        long chapterTick = info.cid;
        BookInfo book = new BookInfo(bookId, displayName, 1, rpsTag, null, from, null, null, extInfo, imgurl, morebook, chapterTick);
        book.hashKey = info.hashKey;
        book.sourceType = info.getSourceType();
        book.bookKey = book.buildBookKey();
        PayStatistics.setReferrer("shelf");
        ReaderDataManager.getInstance().openReader(this.context2, book, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Opens a downloaded file. It needs a file path, external storage in the "mounted" state and a
     * readable regular file, and shows a toast and returns otherwise. The reader receives the book
     * type, tag, file path, readTime and downloadId, in the order the BookInfo constructor
     * expects.
     */
    public final void openLocalBook(BookRecord info) {
        if (info == null) {
            return;
        }
        String filePath = info.filePath;
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtils.makeText(this.context2, R.string.novel_common_no_sdcard).show(false);
            return;
        }
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastUtils.makeText(this.context2, R.string.novel_init_fail).show(false);
            return;
        }
        String bookId = String.valueOf(info.gid);
        String displayName = NameCodec.toDisplayName(info.name);
        int type = info.bookType;
        String from = info.tag;
        String extInfo = Uri.fromFile(file).getPath();
        long updateLocalBookSize = info.readTime;
        long time = info.downloadId;
        String hashkey = info.hashKey;
        BookInfo book = new BookInfo(bookId, displayName, type, from, null, extInfo, updateLocalBookSize, time);
        book.sourceType = info.getSourceType();
        book.hashKey = hashkey;
        book.bookKey = book.buildBookKey();
        ReaderDataManager.getInstance().openReader(getContext(), book, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Inside the home activity, the statistics page name is the activity's; anywhere else it is
     * "novel".
     */
    public final String getReportPage() {
        if (getContext() instanceof NovelHomeActivity) {
            return NovelHomeActivity.PAGE_NAME;
        }
        return "novel";
    }

    /**
     * Dispatches on the menu action's ordinal: 0 opens the editor with nothing preselected, 3 adds
     * a desktop shortcut and 4 opens group creation. Other ordinals do nothing. Using ordinals
     * ties this method to the enum's declaration order.
     */
    @Override
    public void onMenuEvent(ShelfMenuEvent event) {
        int ordinal = event.action.ordinal();
        if (ordinal == 0) {
            AdStateHolder.instance.reset();
            openShelfEditor(false, -1L, 0);
            StatisticsLogger.logAction("click", "edit");
            NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "shelf_edit", null, null, null);
        } else if (ordinal == 3) {
            VelroRaUtils.addShortcutToDesktop(getContext());
            StatisticsLogger.logAction("click", "popmenushortcut");
        } else if (ordinal == 4) {
            AdStateHolder.instance.reset();
            ClickThrottle.openGroupCreate(this.context2, 0);
            NovelStatUtils.sendComeFromStat780(getReportPage(), "click", "shelf", "create_group_menu", null, null, null);
        }
    }

    /**
     * Opens the editor only when the shelf has books or groups. It makes the current adapter the
     * manager's shelf listener, so edits reach the visible list. The intent carries the first
     * visible position, taken from the linear layout manager through getPosition or 0 for any
     * other manager, along with scroll offsets and the preselected item.
     */
    public final void openShelfEditor(boolean defaultSelectAd, long defaultSelectGid, int from) {
        if (this.shelfAdapter == null || this.recyclerView == null || this.shelfAdapter.getItems() == null) {
            return;
        }
        if (!this.shelfAdapter.getItems().isEmpty() || WelbeRixManager.getGroupCount() != 0) {
            NovelBookShelfManager.getInstance().shelfListener = this.shelfAdapter;
            Intent intent = new Intent(this.context2, NovelShelfEditActivity.class);
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.LayoutManager layoutManager;
            int position;
            if (recyclerView != null && this.shelfAdapter != null && (layoutManager = recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
                position = this.shelfAdapter.getPosition(((LinearLayoutManager) layoutManager).d());
            } else {
                position = 0;
            }
            intent.putExtra("first_visible_view_pos", position);
            View firstVisibleView = this.recyclerView.getChildAt(0);
            int[] outLoc = new int[2];
            // When the first child is a book row, its top and the list's window y are sent.
            // Otherwise the second child's window y is used, and y stays 0 when there is no second
            // child.
            if (firstVisibleView instanceof AbsNovelBookShelfItemView) {
                this.recyclerView.getLocationInWindow(outLoc);
                intent.putExtra("first_visible_view_top", firstVisibleView.getTop());
            } else {
                View secondView = this.recyclerView.getChildAt(1);
                if (secondView != null) {
                    secondView.getLocationInWindow(outLoc);
                }
            }
            intent.putExtra("from", from);
            intent.putExtra("list_offset_y", outLoc[1]);
            intent.putExtra("default_select_ad", defaultSelectAd);
            intent.putExtra("default_select_gid", defaultSelectGid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context2.startActivity(intent);
        }
    }

    /**
     * A toast is shown only when the refresh is not still running, the tab is selected, the uid is
     * valid and a non-empty message exists. The refresh is then completed and its result tip
     * restyled with an 11 dp icon.
     */
    public final void showRefreshResult(boolean success, String message) {
        ShelfRefreshView refreshView = this.pullRefreshView;
        if (refreshView != null) {
            if (!refreshView.isRefreshing() && isTabSelected && AutoBuySettings.isUidValid(NovelUtility.getUid()) && !TextUtils.isEmpty(message)) {
                ToastUtils.makeText(this.context2, message).show(false);
            }
            this.pullRefreshView.onRefreshComplete(success, message);
            View headerLoadingLayout = this.pullRefreshView.getHeaderLoadingLayout();
            if (headerLoadingLayout != null) {
                HeaderRefreshIndicator indicator = (HeaderRefreshIndicator) headerLoadingLayout.findViewById(R.id.refresh_over_tip);
                if (indicator != null && getContext() != null) {
                    indicator.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
                    indicator.setTextColor(CommonUtils.getColorByResId(R.color.feed_header_refresh_result_text_color));
                    Drawable resultDrawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
                    getContext();
                    int iconSize = ScreenUtils.dpToPx(11.0F);
                    getContext();
                    indicator.setIconDrawable(resultDrawable, 0, iconSize, ScreenUtils.dpToPx(11.0F));
                }
            }
        }
    }

    /**
     * Pairs a gid with its update time while refreshShelfData merges online and local books.
     */
    public static class ShelfEntry {
        public long bookId;
        public long timestamp;
    }

    /**
     * Builds a JSON object with the gid and a fixed "fromaction" label; for gid 123 the result
     * holds "gid": 123. An error is printed only in debug builds, and the partly filled object is
     * still returned.
     */
    public final String buildBookJson(long gid) {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("fromaction", "小说书架");
        } catch (JSONException e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Binds the tab to the activity and marks it active. It then registers the download receiver
     * for the begin and complete broadcasts and sets receiverRegistered so onDestroy unregisters
     * it. It also subscribes to mode-change, reload and menu events and registers with the reader
     * sessions; deactivate and onDestroy undo these registrations.
     */
    @Override
    public void attachActivity(Activity activity) {
        this.mContext = activity;
        this.active = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        intentFilter.addAction("com.baidu.searchbox.download.COMPLETE");
        getContext().registerReceiver(this.downloadReceiver, intentFilter);
        this.receiverRegistered = true;
        NovelStatUtils.register(this, ShelfModeChangedEvent.class, new ShelfModeListener(this));
        NovelStatUtils.register(this, ShelfReloadEvent.class, new ShelfReloadListener(this));
        // The shelf "more" menu's new group and shortcut entries run here.
        NovelStatUtils.register(this, ShelfMenuEvent.class, new TypedHandler<ShelfMenuEvent>() {
            @Override
            public void handle(ShelfMenuEvent event) {
                onMenuEvent(event);
            }
        });
        ReaderSessions.register(this, this);
    }
}
