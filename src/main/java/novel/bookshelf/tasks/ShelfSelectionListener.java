/*
 * Adapts the shelf selection listener to the bookshelf tab, passing the book id of each action or
 * removal straight to the tab's matching method.
 */
package novel.bookshelf.tasks;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import listener.ShelfSelectListener;

public class ShelfSelectionListener implements ShelfSelectListener {
    public final NovelBookShelfTab shelfTab;

    public ShelfSelectionListener(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void onBookAction(long bookId) {
        this.shelfTab.onBookAction(bookId);
    }

    @Override
    public void onBookRemove(long bookId) {
        this.shelfTab.removeBookFromShelf(bookId);
    }
}
