package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

import app.book.BookInfo;
import app.book.ChapterItem;
import app.chapter.BatchBuyInfo;
import app.chapter.BuyDetail;
import app.chapter.OnlineBook;
import app.chapter.MultiDownloadBuyInfo;
import app.handler.TypedHandler;
import app.novel.model.BookCache;
import app.novel.offline.NovelUtility;
import app.novel.pay2.BuyMode;
import app.novel.pay2.PayController;
import app.novel.pay2.PayPanelListener;
import app.novel.pay2.PayPreviewPanel;
import app.novel.task.BeanProductRequest;
import app.shelf.DbManager;
import app.ui.util.ToastUtils;
import bookstats.BookDetailStats;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import download.DownloadManager;
import events.DownloadFinishEvent;
import events.DownloadProcessEvent;
import events.DownloadRefreshEvent;
import event.EventBus;
import net.TaskCallback;
import novel.download.list.BeanBalanceView;
import novel.download.list.DownloadCatalogTask;
import novel.download.list.DownloadGroup;
import novel.download.list.DownloadingView;
import novel.download.list.NovelDownloadListAdapter;
import novel.shelf.NovelStatUtils;
import novel.ui.handlers.ActivityHolder;
import novel.ui.handlers.CloseClickListener;
import novel.ui.handlers.DownloadFinishEventHandler;
import novel.ui.handlers.DownloadRefreshEventHandler;
import novel.ui.handlers.PlayerCallback;
import novel.ui.handlers.RefreshClickListener;
import offline.CheckState;

/**
 * The chapter download list of one book (gid), opened from the book's detail page or the reader's
 * settings ("from"): the chapters in groups, each checked for download, a select-all switch, the
 * download button with its progress, and a way into the downloaded book.
 */
public class NovelDownloadListActivity extends Activity implements PayPanelListener {
    public static final String TAG = "NovelDownloadListActivity";
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_FROM = "from";

    public String bookId;
    public String fromPage;
    public BookInfo bookInfo;

    public RecyclerView recyclerView;
    public NovelDownloadListAdapter listController;
    public View actionBarView;
    public TextView titleView;
    public TextView closeView;
    public TextView selectAllView;
    public TextView vipPromptView;
    public TextView emptyHintView;
    public View loadingView;
    public View bottomBarView;
    public DownloadingView playPauseView;
    public TextView progressView;
    public TextView openBookView;
    public TextView downloadView;
    public BeanBalanceView balanceView;
    public PayPreviewPanel payPreviewPanel;
    /** The first selected chapter still to be paid: the pay panel's plans start from it. */
    public String payChapterId;

    /** Batch key of the chapters shown; the book id, as the book comes in one batch. */
    public String downloadGroup;
    public DownloadGroup currentGroup;
    /** The group the play and check buttons act on: the one the list last moved to. */
    public DownloadGroup selectedCell;
    public CheckState selectAllState;
    public boolean editMode;
    public boolean allDownloaded;
    public ArrayList<ChapterItem> selectedChapters = new ArrayList<>();
    public MultiDownloadBuyInfo buyInfo;
    /** Chapters of the running download written so far, of its total. */
    public int downloadedCount;
    public int downloadTotal;

    public final TypedHandler<DownloadProcessEvent> processHandler = new TypedHandler<DownloadProcessEvent>() {
        @Override
        public void handle(DownloadProcessEvent event) {
            if (event != null && TextUtils.equals(event.gid, bookId)) {
                downloadedCount = event.done;
                downloadTotal = event.total;
                setProgressVisibility(View.VISIBLE);
                progressView.setText(getString(R.string.novel_download_list_progress_text, event.done, event.total));
            }
        }
    };

    public static void launch(Context context, String gid, String from) {
        Intent intent = new Intent(context, NovelDownloadListActivity.class);
        intent.putExtra(EXTRA_GID, gid);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra(EXTRA_GID);
        fromPage = getIntent().getStringExtra(EXTRA_FROM);
        bookInfo = new BookInfo();
        bookInfo.gid = bookId;

        setContentView(R.layout.novel_download_list_activity);
        actionBarView = findViewById(R.id.novel_download_list_action_bar);
        titleView = (TextView) findViewById(R.id.novel_download_list_title);
        closeView = (TextView) findViewById(R.id.novel_download_list_close);
        selectAllView = (TextView) findViewById(R.id.novel_download_list_select_all);
        vipPromptView = (TextView) findViewById(R.id.novel_download_list_vip_prompt);
        recyclerView = (RecyclerView) findViewById(R.id.novel_download_list_recycler);
        emptyHintView = (TextView) findViewById(R.id.novel_download_list_empty);
        loadingView = findViewById(R.id.novel_download_list_loading);
        bottomBarView = findViewById(R.id.novel_download_list_bottom_bar);
        playPauseView = (DownloadingView) findViewById(R.id.novel_download_list_downloading);
        progressView = (TextView) findViewById(R.id.novel_download_list_progress);
        openBookView = (TextView) findViewById(R.id.novel_download_list_open_book);
        downloadView = (TextView) findViewById(R.id.novel_download_list_start);
        balanceView = (BeanBalanceView) findViewById(R.id.novel_download_list_balance);

        listController = new NovelDownloadListAdapter(this, recyclerView);
        listController.activityHolder = new ActivityHolder(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listController);

        closeView.setOnClickListener(new CloseClickListener(this));
        emptyHintView.setOnClickListener(new RefreshClickListener(this));
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        openBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailStats.openOfflineBook(bookId, null);
            }
        });
        updateSelectedChapters(null);

        NovelStatUtils.register(this, DownloadFinishEvent.class, new DownloadFinishEventHandler(this));
        NovelStatUtils.register(this, DownloadRefreshEvent.class, new DownloadRefreshEventHandler(this));
        NovelStatUtils.register(this, DownloadProcessEvent.class, processHandler);

        if (TextUtils.isEmpty(bookId)) {
            showEmptyView(true);
            setLoadingVisible(false);
            return;
        }
        if (DownloadManager.isDownloading() && TextUtils.equals(DownloadManager.downloadingGid, bookId)) {
            setProgressVisibility(View.VISIBLE);
        }
        reloadDownloads(true, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        // The selection waits for the list to come back to this book.
        if (!TextUtils.isEmpty(bookId) && selectedChapters.size() > 0 && !DownloadManager.isDownloading()) {
            DownloadManager.pendingSelections.put(bookId, new ArrayList<>(selectedChapters));
        }
        super.onDestroy();
    }

    public String getBookId() {
        return bookId;
    }

    public String getFromPage() {
        return fromPage;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    /** A saved selection is put back only while no download of another book runs. */
    public boolean canRestoreSelection() {
        return !DownloadManager.isDownloading() || TextUtils.equals(DownloadManager.downloadingGid, bookId);
    }

    /**
     * Loads the book's chapter list from the offline action, or shows the batch already held when
     * force is false.
     */
    public void reloadDownloads(boolean showLoading, boolean force) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (!force && DownloadManager.getBookCache(bookId) != null) {
            downloadGroup = bookId;
            listController.loadBatchByKey(bookId);
            return;
        }
        showEmptyView(false);
        setLoadingVisible(showLoading);
        DownloadCatalogTask task = new DownloadCatalogTask(bookId);
        task.callback = new TaskCallback<BookCache>() {
            @Override
            public void onResult(BookCache cache) {
                onCatalogLoaded(cache);
            }

            @Override
            public void onError() {
                if (isFinishing()) {
                    return;
                }
                setLoadingVisible(false);
                showEmptyView(true);
                ToastUtils.makeText(NovelDownloadListActivity.this, R.string.novel_net_error).show();
            }
        };
        task.execute();
    }

    public void onCatalogLoaded(BookCache cache) {
        if (isFinishing()) {
            return;
        }
        setLoadingVisible(false);
        if (cache == null || cache.chapters == null || cache.chapters.isEmpty()) {
            showEmptyView(true);
            return;
        }
        if (!TextUtils.isEmpty(cache.bookName)) {
            bookInfo.name = cache.bookName;
            titleView.setText(cache.bookName);
        }
        DownloadManager.bookCaches.put(bookId, cache);
        downloadGroup = bookId;
        listController.loadBatchByKey(bookId);
    }

    public void refreshDownloadList() {
        listController.loadDownloadList();
    }

    public void toggleSelectAll() {
        if (selectAllState == CheckState.STATUS_DOWNLOADED || selectAllState == null) {
            return;
        }
        listController.setAllCheckState(selectAllState == CheckState.STATUS_YES_CHECK
                ? CheckState.STATUS_NO_CHECK : CheckState.STATUS_YES_CHECK, true);
        listController.syncSelectedToManager();
    }

    /**
     * Downloads the book's chapters the user may take offline now through the offline-download
     * check (size, pay and login state, the confirm dialog); selected chapters still to be paid
     * stay behind with a message.
     */
    public void startDownload() {
        if (DownloadManager.isDownloading()) {
            ToastUtils.makeText(this, R.string.novel_downloading_toast_string).show();
            return;
        }
        if (selectedChapters.isEmpty()) {
            ToastUtils.makeText(this, R.string.novel_download_list_none_selected).show();
            return;
        }
        int entitled = 0;
        int needPay = 0;
        String firstPaid = null;
        for (ChapterItem item : selectedChapters) {
            if (DownloadManager.isEntitled(bookId, item)) {
                entitled++;
            } else {
                needPay++;
                if (firstPaid == null) {
                    firstPaid = item.chapterId;
                }
            }
        }
        if (needPay > 0) {
            ToastUtils.makeText(this, getString(R.string.novel_download_list_need_pay, needPay)).show();
            showPayPanel(firstPaid);
        }
        if (entitled == 0) {
            return;
        }
        // The detail page's start task for a book not yet on the shelf runs once, now.
        Runnable startTask = DownloadManager.pendingTask;
        DownloadManager.pendingTask = null;
        if (startTask != null) {
            startTask.run();
        }
        long gid = NovelUtility.parseLongOrDefault(bookId);
        OnlineBook book = DbManager.getInstance().getShelfBook(gid);
        ContentValues values = new ContentValues();
        values.put("gid", gid);
        values.put("key_download_id", book != null ? book.downloadId : -1L);
        values.put("key_download_from", 2);
        Intent intent = new Intent(this, PayDownloadCoreStoryActivity.class);
        intent.putExtra("key_novel_values", values);
        startActivity(intent);
    }

    /** The reader's pay panel on the list: its buy-more plans from the chapter still to be paid. */
    public void showPayPanel(String chapterId) {
        payChapterId = chapterId;
        payPreviewPanel = new PayPreviewPanel(this, (ViewGroup) findViewById(android.R.id.content), this);
        payPreviewPanel.showSection(BuyMode.MUTIBUY, null);
    }

    /** The plans section asks for the chapters' plans. */
    @Override
    public void onPayCancel() {
        PayController.getInstance().fetchPayState(this, NovelUtility.parseLongOrDefault(bookId), payChapterId, 0,
                new TaskCallback<BatchBuyInfo>() {
                    @Override
                    public void onResult(final BatchBuyInfo info) {
                        NovelStatUtils.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (info != null && payPreviewPanel != null) {
                                    payPreviewPanel.bindChapterBatchInfo(info, BuyMode.MUTIBUY);
                                }
                            }
                        });
                    }
                });
    }

    /** The recharge section asks for the bean packs. */
    @Override
    public void onPayComplete() {
        BeanProductRequest request = new BeanProductRequest(payPreviewPanel.currentBeanCount());
        request.callback = new PlayerCallback(this, 0);
        request.execute();
    }

    @Override
    public void onProgress(int from) {
        PayController.getInstance().buyChapter(this, NovelUtility.parseLongOrDefault(bookId), payChapterId, null, from, 0);
    }

    /** A plan was chosen that the balance doesn't cover: the recharge section opens over it. */
    @Override
    public void onStateChanged(int chapterIndex) {
        PayController controller = PayController.getInstance();
        controller.buyType = 1;
        controller.bookId = "chapter";
        controller.chapterId = NovelUtility.parseLongOrDefault(bookId);
        controller.chapterIndex = chapterIndex;
        payPreviewPanel.halfBuyShown = true;
        payPreviewPanel.purchaseSource = "multi_purchase";
        payPreviewPanel.showSection(BuyMode.HALFBUY, null);
    }

    @Override
    public void onTabSelected(int index) {
        PayController.getInstance().fetchBuyInfo(this, NovelUtility.parseLongOrDefault(bookId), payChapterId, 0, index,
                new TaskCallback<BuyDetail>() {
                    @Override
                    public void onResult(final BuyDetail detail) {
                        NovelStatUtils.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (detail != null && payPreviewPanel != null) {
                                    payPreviewPanel.accountInfo = detail;
                                    refreshPayPanel(NovelDownloadListActivity.this);
                                    if (payPreviewPanel.payMode != 0) {
                                        payPreviewPanel.updatePayInfo(detail);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /** After a download ended: the chapters now on disk, the result and the way into the book. */
    public static void updateDownloadStatus(NovelDownloadListActivity activity) {
        activity.progressView.setText(activity.getString(R.string.novel_download_list_done_text,
                activity.downloadedCount, activity.downloadTotal - activity.downloadedCount));
        BookCache cache = DownloadManager.getBookCache(activity.downloadGroup);
        if (cache != null && cache.chapters != null) {
            for (ChapterItem item : cache.chapters) {
                if (item != null && item.checkState != CheckState.STATUS_DOWNLOADED
                        && DownloadManager.isDownloaded(activity.bookId, item.chapterId)) {
                    synchronized (activity.listController.lock) {
                        item.checkState = CheckState.STATUS_DOWNLOADED;
                    }
                    activity.listController.postItemUpdate(item);
                }
            }
        }
        synchronized (activity.listController.lock) {
            activity.listController.updateSelectAllButton();
            activity.listController.syncSelectedToManager();
        }
        activity.listController.notifyChanged();
        activity.updateOpenBook();
    }

    public void updateOpenBook() {
        boolean any = false;
        BookCache cache = DownloadManager.getBookCache(downloadGroup);
        if (cache != null && cache.chapters != null) {
            for (ChapterItem item : cache.chapters) {
                if (item != null && item.checkState == CheckState.STATUS_DOWNLOADED) {
                    any = true;
                    break;
                }
            }
        }
        openBookView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public void setAllDownloaded(boolean allDownloaded) {
        this.allDownloaded = allDownloaded;
        updateSelectedChapters(selectedChapters);
        updateOpenBook();
    }

    public void updateSelectedChapters(ArrayList<ChapterItem> chapters) {
        if (chapters != selectedChapters) {
            selectedChapters = chapters != null ? new ArrayList<>(chapters) : new ArrayList<ChapterItem>();
        }
        if (allDownloaded) {
            downloadView.setText(R.string.novel_download_list_all_downloaded_text);
            downloadView.setEnabled(false);
        } else {
            downloadView.setText(getString(R.string.novel_download_list_start_text, selectedChapters.size()));
            downloadView.setEnabled(true);
        }
    }

    public void setSelectAllState(CheckState state) {
        selectAllState = state;
        selectAllView.setText(state == CheckState.STATUS_YES_CHECK
                ? R.string.novel_download_list_deselect_all_text : R.string.novel_download_list_select_all_text);
        selectAllView.setEnabled(state != CheckState.STATUS_DOWNLOADED);
    }

    public void onListChanged() {
        updateSelectedChapters(selectedChapters);
    }

    public void showEmptyView(boolean show) {
        emptyHintView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisibility(int visibility) {
        playPauseView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            playPauseView.play();
        } else {
            playPauseView.pause();
        }
    }

    public void setCurrentGroup(DownloadGroup group) {
        currentGroup = group;
        selectedCell = group;
    }

    public void scrollToCurrent() {
        if (currentGroup == null) {
            return;
        }
        int index;
        synchronized (listController.lock) {
            index = listController.items.indexOf(currentGroup);
        }
        if (index >= 0) {
            recyclerView.j(index);
        }
    }

    public void showDownloadHint() {
        ToastUtils.makeText(this, R.string.novel_download_list_hint_text).show();
    }

    /** A VIP-only chapter was checked: a user who is not VIP is told it needs VIP. */
    public void onVipChapterChecked() {
        if (!Boolean.TRUE.equals(DownloadManager.vipStates.get(bookId))) {
            showVipPrompt();
        }
    }

    public void showVipPrompt() {
        vipPromptView.setVisibility(View.VISIBLE);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setActionBarVisible(boolean visible) {
        actionBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bindBuyInfo(ArrayList downloads, MultiDownloadBuyInfo info) {
        buyInfo = info;
        if (info != null && !TextUtils.isEmpty(info.needPayText)) {
            progressView.setText(info.needPayText);
        }
    }

    public static void applyBuyInfo(NovelDownloadListActivity activity, MultiDownloadBuyInfo info) {
        activity.buyInfo = info;
    }

    public static void refreshPayPanel(NovelDownloadListActivity activity) {
        if (activity.payPreviewPanel != null) {
            activity.payPreviewPanel.refreshBuyDetail();
        }
    }

    public static NovelDownloadListAdapter getListController(NovelDownloadListActivity activity) {
        return activity.listController;
    }

    public static DownloadGroup getSelectedCell(NovelDownloadListActivity activity) {
        return activity.selectedCell;
    }

    public static RecyclerView getRecyclerView(NovelDownloadListActivity activity) {
        return activity.recyclerView;
    }

    public static String getDownloadGroup(NovelDownloadListActivity activity) {
        return activity.downloadGroup;
    }

    public static DownloadingView getPlayPauseView(NovelDownloadListActivity activity) {
        return activity.playPauseView;
    }

    public static PayPreviewPanel getPayPreviewPanel(NovelDownloadListActivity activity) {
        return activity.payPreviewPanel;
    }

    public static View getBottomBarView(NovelDownloadListActivity activity) {
        return activity.bottomBarView;
    }

    public static TextView getTitleView(NovelDownloadListActivity activity) {
        return activity.titleView;
    }

    public static View getLoadingView(NovelDownloadListActivity activity) {
        return activity.loadingView;
    }

    public static TextView getEmptyHintView(NovelDownloadListActivity activity) {
        return activity.emptyHintView;
    }

    public static BeanBalanceView getBalanceView(NovelDownloadListActivity activity) {
        return activity.balanceView;
    }
}
