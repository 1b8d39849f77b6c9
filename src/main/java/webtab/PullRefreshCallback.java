package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

/**
 * Told by the browser of every finished page; passes it on as a page update of the tab.
 */
public class PullRefreshCallback implements NovelLightBrowserWebViewWarpper.RefreshCallback {
    public final NovelCommonWebTab tab;

    public PullRefreshCallback(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageLoaded(String url) {
        tab.onPageUpdate(url);
    }
}
