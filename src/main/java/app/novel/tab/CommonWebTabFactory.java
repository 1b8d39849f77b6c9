/*
 * Hosts a NovelCommonWebTab. When no TabData was set, it uses TabManager's current entry, which is
 * null if that list is empty.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class CommonWebTabFactory extends BaseTabFragment {

    @Override
    public NovelTab createTab(Context context, TabData tabData) {
        if(tabData == null) {
            tabData = TabManager.getInstance().getCurrentTabData();
        }
        return new NovelCommonWebTab(context, tabData);
    }
}
