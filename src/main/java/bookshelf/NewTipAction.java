package bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.handler.TypedHandler;

/**
 * Tells the shelf tab that the new-chapter marks changed.
 */
public class NewTipAction implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public NewTipAction(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object event) {
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
    }
}
