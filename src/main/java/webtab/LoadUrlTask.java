package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/**
 * Loads a URL into a web tab's browser; from names who asked for it.
 */
public class LoadUrlTask implements Runnable {
    public final NovelWebTab tab;
    public final String url;
    public final String from;

    public LoadUrlTask(NovelWebTab tab, String url, String from) {
        this.tab = tab;
        this.url = url;
        this.from = from;
    }

    @Override
    public void run() {
        // The tab may have been destroyed while the task waited.
        if (tab.browserView != null) {
            tab.browserView.loadUrl(url);
        }
    }
}
