/*
 * Creates no tab, so the base class falls back to contentLayoutId's layout or to no view.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public final class EmptyTabFactory extends BaseTabFragment {
    public EmptyTabFactory() {
    }

    @Override
    public NovelTab createTab(Context context, TabData tabData) {
        return null;
    }
}
