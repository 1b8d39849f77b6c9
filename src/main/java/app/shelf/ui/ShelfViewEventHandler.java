/*
 * Refreshes the add-to-shelf view on a shelf refresh event by rereading its book info into
 * refreshState. Any other message type makes the cast throw ClassCastException.
 */
package app.shelf.ui;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import app.handler.TypedHandler;
import event.ShelfRefreshEvent;

public class ShelfViewEventHandler implements TypedHandler {

    public final NovelAddToBookShelfView actionBar;

    public ShelfViewEventHandler(NovelAddToBookShelfView actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onEvent(Object msg) {
        ShelfRefreshEvent event = (ShelfRefreshEvent) msg;
        NovelAddToBookShelfView localActionBar = actionBar;
        localActionBar.refreshState(NovelAddToBookShelfView.getBookInfo(localActionBar));
    }
}
