package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import app.handler.TypedHandler;
import shelfevent.ShelfSyncEvent;

public class ShelfViewRefreshHandler implements TypedHandler {

    public final NovelAddToBookShelfView actionBar;

    public ShelfViewRefreshHandler(NovelAddToBookShelfView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast requires a ShelfSyncEvent; the view state is then reread.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfSyncEvent event = (ShelfSyncEvent) msg;
        NovelAddToBookShelfView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfView.getBookInfo(localActionBar));
    }
}
