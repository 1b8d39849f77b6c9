/*
 * Shelf task step that, for a purchased book of type 0 or 2, adds it to the shelf, posts a book
 * event tagged "more_chapter_pay" and logs an add_novel/buy statistic with the current referrer
 * and the book's gid.
 */
package app.novel.detail;

import task.ShelfTaskStep;
import task.TaskContext;

import app.chapter.OnlineBook;

import novel.ui.StatisticsLogger;

import novel.sdk.base.shelf.data.ShelfManager;

import app.novel.offline.NovelUtility;

import app.novel.pay2.PayStatistics;

import util.StringUtils;

public class BuyChapterAction extends ShelfTaskStep {

    public final NovelDetailPresenter presenter;
    public final OnlineBook purchase;

    public BuyChapterAction(NovelDetailPresenter presenter, OnlineBook purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public TaskContext execute(TaskContext prevResult) {
        // Only types 0 and 2 are handled; any other type skips all three calls and still returns
        // null.
        if (purchase.bookType == 0 || purchase.bookType == 2) {
            ShelfManager.getInstance(presenter.getActivity()).addBook(purchase, true);
            NovelUtility.postBookEvent(purchase, "more_chapter_pay");
            // The gid is run through StringUtils.concat with an empty suffix to form the logged
            // value.
            StatisticsLogger.log("add_novel", "buy", PayStatistics.currentReferrer, StringUtils.concat(new StringBuilder(), purchase.gid, ""));
        }

        return null;
    }
}
