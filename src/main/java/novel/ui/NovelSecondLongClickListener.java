/*
 * Long-click handler for DiscoveryNovelSecondActivity that returns true for every press, marking
 * it consumed so the view's default long-click handling does not run.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class NovelSecondLongClickListener implements View.OnLongClickListener {

    public NovelSecondLongClickListener(DiscoveryNovelSecondActivity owner) {
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        return true;
    }
}
