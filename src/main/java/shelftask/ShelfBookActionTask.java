package shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.shelf.NovelStatUtils;
import novel.ui.NovelBookShelfItemInfo;

/**
 * Opens a shelf book whose source must be looked up again first (a redirect): the request is
 * started from the main thread.
 */
public class ShelfBookActionTask implements Runnable {
    public final NovelBookShelfTab shelfTab;
    public final NovelBookShelfItemInfo book;

    public ShelfBookActionTask(NovelBookShelfTab tab, NovelBookShelfItemInfo book) {
        this.shelfTab = tab;
        this.book = book;
    }

    @Override
    public void run() {
        NovelStatUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                shelfTab.openRemoteBook(book.gid);
            }
        });
    }
}
