/*
 * Runnable that shows a pay result on the given detail activity, passing the book info and whether
 * the purchase was automatic.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.book.BookInfo;

public class ShowPayResultRunnable implements Runnable{

    public final DiscoveryNovelDetailActivity activity;
    public final BookInfo payInfo;
    public final boolean autoBuy;

    public ShowPayResultRunnable(NovelDetailPresenter presenter, DiscoveryNovelDetailActivity activity, BookInfo payInfo, boolean autoBuy) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.autoBuy = autoBuy;
    }

    public void run() {
        // The values captured at construction are passed unchanged; the BookInfo object itself is
        // shared with the caller.
        this.activity.showPayResult(this.payInfo, this.autoBuy);
    }
}
