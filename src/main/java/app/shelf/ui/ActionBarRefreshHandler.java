package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import app.handler.TypedHandler;
import shelfevent.ShelfSyncEvent;

public class ActionBarRefreshHandler implements TypedHandler {

    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarRefreshHandler(NovelAddToBookShelfActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast throws ClassCastException for any event other than ShelfSyncEvent; the bar state is
     * reread either way.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfSyncEvent event = (ShelfSyncEvent) msg;
        NovelAddToBookShelfActionBarView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfActionBarView.getBookInfo(localActionBar));
    }
}
