package shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Runs once the refresh view is laid out: fits the list header (and the header background
 * image behind it) to the welfare data now known.
 */
public class BlurTransformation implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public BlurTransformation(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.refreshListHeaderNow(this.shelfTab);
    }
}
