/*
 * Finishes an add-to-shelf action on the action bar. Unless suppressed is true, it rereads the
 * bar's book info into its state and shows the add-to-shelf result as a success with the "novel"
 * tag. When suppressed is true, run does nothing.
 */
package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import novel.shelf.AddToShelfTips;

public class ShelfActionBarRunnable implements Runnable {
    public final NovelAddToBookShelfActionBarView.AddShelfCallback host;
    public final boolean suppressed;

    public ShelfActionBarRunnable(NovelAddToBookShelfActionBarView.AddShelfCallback host, boolean suppressed) {
        this.host = host;
        this.suppressed = suppressed;
    }

    @Override
    public void run() {
        if (!suppressed) {
            NovelAddToBookShelfActionBarView actionBar = host.actionBar;
            actionBar.refreshState(NovelAddToBookShelfActionBarView.getBookInfo(actionBar));
            AddToShelfTips.showAddToShelfResult(true, "novel", null,  null,  null, null);
        }
    }
}
