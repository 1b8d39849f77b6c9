package bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.handler.TypedHandler;

/**
 * Tells the shelf tab that a book was put on the shelf elsewhere.
 */
public class ShelfUpdateAction implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public ShelfUpdateAction(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object event) {
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
    }
}
