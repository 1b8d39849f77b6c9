package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/**
 * Builds the web tab of an h5 tab entry.
 */
public class WebTabFactory extends BaseTabFragment {

    @Override
    public NovelTab createTab(Context context, TabData tabData) {
        // With no tab data, it falls back to the manager's current entry, which may also be null.
        if (tabData == null) {
            tabData = TabManager.getInstance().getCurrentTabData();
        }
        NovelWebTab webTab = new NovelCommonWebTab(context, tabData);
        return webTab;
    }
}
