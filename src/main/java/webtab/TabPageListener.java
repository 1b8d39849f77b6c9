package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

import reader.ReaderCallback;

/**
 * Page callback of a web tab: the page is titled after the tab.
 */
public class TabPageListener extends ReaderCallback {
    public final NovelWebTab tab;

    public TabPageListener(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public String getTitle() {
        return tab.getTabTitle();
    }
}
