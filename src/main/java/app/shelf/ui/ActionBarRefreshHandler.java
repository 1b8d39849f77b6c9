package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import app.handler.TypedHandler;
import event.ShelfUpdateEvent;

public class ActionBarRefreshHandler implements TypedHandler {

    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarRefreshHandler(NovelAddToBookShelfActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast throws ClassCastException for any event other than ShelfUpdateEvent; the bar state is
     * reread either way.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfUpdateEvent event = (ShelfUpdateEvent) msg;
        NovelAddToBookShelfActionBarView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfActionBarView.getBookInfo(localActionBar));
    }
}
