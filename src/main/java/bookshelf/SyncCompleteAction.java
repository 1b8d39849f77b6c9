package bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.handler.TypedHandler;

/**
 * Tells the shelf tab that a cloud sync finished.
 */
public class SyncCompleteAction implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public SyncCompleteAction(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object event) {
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
    }
}
