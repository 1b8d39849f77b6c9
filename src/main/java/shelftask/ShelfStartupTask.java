package shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Runs a second after the shelf view was built: loads the books from the database and then
 * syncs the shelf with the server.
 */
public class ShelfStartupTask implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public ShelfStartupTask(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
        NovelBookShelfTab.refreshShelfDataOf(this.shelfTab);
    }
}
