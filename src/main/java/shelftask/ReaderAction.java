package shelftask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Runs a second after the shelf tab was selected: reports the notice and sign-in heads as seen
 * if the tab is still selected.
 */
public class ReaderAction implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public ReaderAction(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        if (NovelBookShelfTab.isTabSelected) {
            this.shelfTab.reportNoticeAndSignExposure();
        }
    }
}
