/*
 * First step of the add-to-shelf chain started by BuySuccessRunnable. For a book whose payStatus
 * is 0 or 2, it adds the book to the shelf, posts a chapter_pay book event, logs an add_novel buy
 * statistic carrying the gid and the current referrer, and saves the auto-buy state. Any other
 * status passes through with no effect. The task context is returned unchanged in every case.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.ui.StatisticsLogger;
import app.chapter.OnlineBook;
import novel.sdk.base.shelf.data.ShelfManager;
import util.StringUtils;
import task.ShelfTaskStep;
import task.TaskContext;
import app.novel.offline.NovelUtility;

public class ChapterPurchaseTask extends ShelfTaskStep {
    public final BuySuccessRunnable parent;
    public final OnlineBook chapterInfo;

    public ChapterPurchaseTask(BuySuccessRunnable buySuccessRunnable, OnlineBook onlineBook) {
        this.parent = buySuccessRunnable;
        this.chapterInfo = onlineBook;
    }

    @Override
    public TaskContext execute(TaskContext taskContext) {
        int payStatus = this.chapterInfo.payStatus;
        // payStatus 1 never reaches here from BuySuccessRunnable, because that case gets only the
        // success toast.
        if (payStatus == 0 || payStatus == 2) {
            ShelfManager.getInstance(PayPreviewManager.getContext(this.parent.manager)).addToShelf(this.chapterInfo, true);
            NovelUtility.postBookEvent(this.chapterInfo, "chapter_pay");
            StatisticsLogger.logEvent("add_novel", "buy", PayStatistics.currentReferrer, StringUtils.appendAndBuild(new StringBuilder(), this.chapterInfo.gid, ""));
            PayPreviewManager.saveAutoBuyState(this.parent.manager);
        }
        return taskContext;
    }
}
