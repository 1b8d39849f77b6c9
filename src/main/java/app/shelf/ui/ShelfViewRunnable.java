/*
 * Finishes an add-to-shelf action on the shelf view. Unless suppressed is true, it rereads the
 * view's book info into its state and shows the add-to-shelf result as a success with the "novel"
 * tag. When suppressed is true, nothing happens.
 */
package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import novel.shelf.AddToShelfTips;

public class ShelfViewRunnable implements Runnable {
    public final NovelAddToBookShelfView.AddShelfCallback host;
    public final boolean suppressed;

    public ShelfViewRunnable(NovelAddToBookShelfView.AddShelfCallback host, boolean suppressed) {
        this.host = host;
        this.suppressed = suppressed;
    }

    @Override
    public void run() {
        if (!suppressed) {
            NovelAddToBookShelfView shelfView = host.shelfView;
            shelfView.refreshState(NovelAddToBookShelfView.getBookInfo(shelfView));
            AddToShelfTips.showAddToShelfResult(true, "novel", null,  null,  null, null);
        }
    }
}
