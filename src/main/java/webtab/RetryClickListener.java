package webtab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/**
 * The error view's retry button: reloads the tab.
 */
public class RetryClickListener implements View.OnClickListener {
    public final NovelWebTab tab;

    public RetryClickListener(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.reload();
    }
}
