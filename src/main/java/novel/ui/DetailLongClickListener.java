/*
 * Long-click handler for the detail screen that returns true for every press, marking it consumed
 * so the view's default long-click handling does not run.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailLongClickListener implements View.OnLongClickListener {

    public DetailLongClickListener(DiscoveryNovelDetailActivity owner) {
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        return true;
    }
}
