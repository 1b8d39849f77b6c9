/*
 * Process-wide singleton that starts chapter purchase requests and routes their results to one
 * PayResultListener. Each buy method builds a request, attaches a callback from this package and
 * executes it. The single-chapter and chapter-info callbacks continue to requestAutoBuy when the
 * status is "1". bookId, chapterId, chapterInfo, buyType and chapterIndex hold the last purchase
 * so retryBuy can repeat it. Because these fields are shared, a later setChapterInfo or listener
 * assignment replaces the earlier caller's values.
 */
package app.novel.pay2;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import config.PreviewConfig;
import app.shelf.DbManager;
import app.chapter.ActivityInfo;
import app.chapter.BatchBuyInfo;
import app.chapter.BuyDetail;
import model.PayConfigInfo;
import app.chapter.PurchaseInfo;
import network.BaseAdapterHolder;
import net.NetworkUtils;
import net.TaskCallback;
import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import app.novel.task.BuyChapterRequest;
import app.novel.task.BuyDiscountRequest;
import app.novel.task.BuyInfoRequest;
import requests.ChapterInfoRequest;
import app.novel.task.MembershipBuyRequest;
import requests.PurchaseStatusRequest;
import config.SwitchState;
import app.novel.offline.NovelUtility;

public final class PayController {
    public static PayController instance;
    public ChapterInfo chapterInfo;
    public String bookId;
    /**
     * Passed as the gid to fetchChapter by onBuyResult and retryBuy, and to buyBatch and
     * buyChapter by retryBuy.
     */
    public long chapterId;
    /**
     * Chooses what retryBuy repeats: 0 a batch buy, 1 a single chapter, 2 a chapter info fetch;
     * any other value does nothing.
     */
    public int buyType;
    public int chapterIndex;
    public PayResultListener resultListener;
    public ContentValues params = new ContentValues();

    /**
     * Loads chapter info for gid and sends the result to ChapterRefreshCallback, which may go on
     * to requestAutoBuy; the context is not used.
     */
    public void fetchChapter(Context context, long gid) {
        BaseAdapterHolder callback = new ChapterInfoRequest(gid);
        callback.callback = new ChapterRefreshCallback(this);
        callback.execute();
    }

    /**
     * Unlike the other requests, this one runs with executeAsync and hands its result straight to
     * the caller's callback.
     */
    public void fetchBuyInfo(Context context, long gid, String cid, int autoBuy, int type, TaskCallback<BuyDetail> callback) {
        BaseAdapterHolder buyInfoRequest = new BuyDiscountRequest(gid, cid, "reader", autoBuy, type);
        buyInfoRequest.callback = callback;
        buyInfoRequest.executeAsync();
    }

    public void fetchPayState(Context context, long gid, String cid, int autoBuy, TaskCallback<BatchBuyInfo> callback) {
        BaseAdapterHolder payStateRequest = new BuyChapterRequest(gid, cid, "reader", autoBuy);
        payStateRequest.callback = callback;
        payStateRequest.execute();
    }

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls still share one instance.
     */
    public static PayController getInstance() {
        PayController payController;
        synchronized (PayController.class) {
            if (instance == null) {
                synchronized (PayController.class) {
                    if (instance == null) {
                        instance = new PayController();
                    }
                }
            }
            payController = instance;
        }
        return payController;
    }

    /**
     * Both callbacks report to the same listener: success as onStatus(1) and error as onBuyDone.
     */
    public void requestBuy(String bookId, String chapterId, Float price, String pageName, PayResultListener resultListener) {
        NetworkUtils.sendBuyRequest(bookId, chapterId, price, pageName, new BuyResultCallback(this, resultListener), new ChargeErrorCallback(this, resultListener));
    }

    /**
     * affordable 1 reloads chapter info for the stored chapterId instead of notifying the
     * listener; any other value passes the response to the listener, and a null response is
     * ignored.
     */
    public void onBuyResult(ActivityInfo response) {
        if (response != null) {
            if (response.affordable == 1) {
                fetchChapter(null, chapterId);
                return;
            }
            PayResultListener callback = resultListener;
            if (callback != null) {
                callback.onBuyResultReceived(response);
            }
        }
    }

    /**
     * Copies source type and book status into PayConfigInfo; null info leaves the stored values as
     * they are.
     */
    public void saveConfig(app.chapter.ChapterInfo info) {
        if (info != null) {
            PayConfigInfo.setSourceType(info.getSourceType());
            PayConfigInfo.setPublicStatus(info.getBookStatus());
        }
    }

    /**
     * Checks the order's purchase status by orderId and source, and passes the result to
     * ChapterPurchaseCallback; null info does nothing.
     */
    public final void requestAutoBuy(PurchaseInfo info) {
        if (info != null) {
            BaseAdapterHolder callback = new PurchaseStatusRequest(info.orderId, info.source);
            callback.callback = new ChapterPurchaseCallback(this, info);
            callback.execute();
        }
    }

    public void setChapterInfo(ChapterInfo info, String bookId, long chapterId) {
        this.chapterInfo = info;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    /**
     * Keeps PreviewConfig and SwitchState.shown set to the same value.
     */
    public void setPreviewEnabled(boolean enabled) {
        PreviewConfig.getInstance().setEnabled(enabled);
        SwitchState.shown = enabled;
    }

    /**
     * Asks the reader plugin through the named method isPayPreviewShowing; a null reply counts as
     * not showing.
     */
    public boolean isPreviewShowing(Context context) {
        Object result = ReaderManager.getInstance(context).invokePluginMethod("isPayPreviewShowing");
        if (result != null) {
            return ((Boolean) result);
        }
        return false;
    }

    /**
     * Returns false only when the current chapter's extra info has status_code 103. No chapter,
     * any other code, or an exception (for example a missing or non-numeric code, which makes
     * Integer.valueOf throw) returns true.
     */
    public boolean checkChapterStatus(Context context) {
        try {
            ChapterInfo chapter = (ChapterInfo) ReaderManager.getInstance(context).invokePluginMethod("getCurrentChapter");


            if (chapter != null) {

                String statusCode = NovelUtility.getJsonString(chapter.extraInfo, "status_code");

                if (Integer.valueOf(statusCode) == 103) {

                    return false;

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return true;

    }

    /**
     * str picks the range: "all" stays "all", "chapter" becomes "one", and anything else becomes
     * empty; str itself is also sent with the request.
     */
    public void buyBatch(Context context, String str, long gid, ChapterInfo chapterInfo, int autoBuy) {
        String range = "all";
        if (!TextUtils.equals("all", str)) {
            if (TextUtils.equals("chapter", str)) {
                range = "one";
            } else {
                range = "";
            }
        }
        // -1 means the stored auto-buy flag for gid is read; a null or non-numeric flag makes
        // Integer.valueOf throw, and autoBuy then stays -1.
        if (autoBuy == -1) {
            String status = DbManager.getInstance().getAutoBuyStatus(gid);
            try {
                autoBuy = Integer.valueOf(status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // cid comes from the cid key of extraInfo, falling back to extra.cid when that is empty;
        // with no chapterInfo it stays "".
        String cid = "";
        if (chapterInfo != null) {
            cid = NovelUtility.getJsonString(chapterInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterExtra extra = chapterInfo.extra;
                if (extra != null) {
                    cid = extra.cid;
                }
            }
        }

        BaseAdapterHolder batchRequestTask = new MembershipBuyRequest(gid, cid, "reader", str, range, autoBuy);
        batchRequestTask.callback = new ChapterBuyCallback(this);
        batchRequestTask.execute();
    }

    /**
     * A given cid is used as is; an empty one is filled the same way buyBatch fills it.
     */
    public void buyChapter(Context context, long chapterId, String cid, ChapterInfo chapterInfo, int chapterIndex, int autoBuy) {
        if (TextUtils.isEmpty(cid)) {
            if (chapterInfo != null) {
                cid = NovelUtility.getJsonString(chapterInfo.extraInfo, "cid");
                if (TextUtils.isEmpty(cid)) {
                    ChapterExtra extra = chapterInfo.extra;
                    if (extra != null) {
                        cid = extra.cid;
                    }
                }
            } else {
                cid = "";
            }
        }

        String str = cid;

        // Here the stored flag is looked up by the chapterId argument, with the same -1 fallback
        // as buyBatch.
        if (autoBuy == -1) {
            String status = DbManager.getInstance().getAutoBuyStatus(chapterId);
            try {
                autoBuy = Integer.valueOf(status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        BaseAdapterHolder buyRequestTask = new BuyInfoRequest(chapterId, str, "buy", "chapter", chapterIndex, autoBuy);
        buyRequestTask.callback = new SingleChapterBuyCallback(this);
        buyRequestTask.execute();
    }

    /**
     * Every retry passes autoBuy -1 so the stored flag is read again. Type 0 passes bookId as
     * buyBatch's range string, type 1 passes an empty cid so it is taken from chapterInfo, and
     * type 2 fetches chapter info again.
     */
    public void retryBuy(Context context) {
        int i = this.buyType;
        if (i == 0) {
            buyBatch(context, this.bookId, this.chapterId, this.chapterInfo, -1);
        } else if (i == 1) {
            buyChapter(context, this.chapterId, "", this.chapterInfo, this.chapterIndex, -1);
        } else if (i == 2) {
            fetchChapter(context, this.chapterId);
        }
    }
}
