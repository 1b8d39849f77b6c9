package shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Reloads the whole shelf on the main thread.
 */
public class ShelfUiTask implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public ShelfUiTask(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.updateAllDataOf(this.shelfTab);
    }
}
