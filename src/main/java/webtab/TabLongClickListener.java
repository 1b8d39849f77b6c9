package webtab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/**
 * Consumes long clicks on a web tab's page, so no text selection or context menu appears.
 */
public class TabLongClickListener implements View.OnLongClickListener {
    public final NovelWebTab tab;

    public TabLongClickListener(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
