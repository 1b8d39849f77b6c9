/*
 * Keeps the add-to-shelf view in step with shelf updates: each ShelfUpdateEvent makes the view
 * reread its own book info and pass it to refreshState. The handler uses nothing from the event
 * beyond the cast.
 */
package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import app.handler.TypedHandler;
import event.ShelfUpdateEvent;

public class ShelfViewRefreshHandler implements TypedHandler {

    public final NovelAddToBookShelfView actionBar;

    public ShelfViewRefreshHandler(NovelAddToBookShelfView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast requires a ShelfUpdateEvent; the view state is then reread.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfUpdateEvent event = (ShelfUpdateEvent) msg;
        NovelAddToBookShelfView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfView.getBookInfo(localActionBar));
    }
}
