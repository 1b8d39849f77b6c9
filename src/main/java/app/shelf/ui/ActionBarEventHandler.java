/*
 * Refreshes the add-to-shelf action bar when a shelf refresh event arrives: the bar's own book
 * info is reread and passed back into its refreshState. Nothing in the event is used beyond the
 * cast.
 */
package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import app.handler.TypedHandler;
import event.ShelfRefreshEvent;

public class ActionBarEventHandler implements TypedHandler {

    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarEventHandler(NovelAddToBookShelfActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast throws ClassCastException if this handler is registered for any event other than
     * ShelfRefreshEvent.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfRefreshEvent event = (ShelfRefreshEvent) msg;
        NovelAddToBookShelfActionBarView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfActionBarView.getBookInfo(localActionBar));
    }
}
