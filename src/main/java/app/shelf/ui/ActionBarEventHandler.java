package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import app.handler.TypedHandler;
import shelfevent.ShelfChangedEvent;

public class ActionBarEventHandler implements TypedHandler {

    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarEventHandler(NovelAddToBookShelfActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The cast throws ClassCastException if this handler is registered for any event other than
     * ShelfChangedEvent.
     */
    @Override
    public void onEvent(Object msg) {
        ShelfChangedEvent event = (ShelfChangedEvent) msg;
        NovelAddToBookShelfActionBarView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfActionBarView.getBookInfo(localActionBar));
    }
}
