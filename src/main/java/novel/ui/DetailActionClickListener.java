/*
 * Forwards every tap on the attached view to the detail activity's static handleActionClick and
 * adds no logic of its own.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailActionClickListener implements View.OnClickListener {
    public DetailActionClickListener(DiscoveryNovelDetailActivity activity) {
	    this.activity = activity;
	}

    public final DiscoveryNovelDetailActivity activity;

    @Override
    public void onClick(View view) {
        DiscoveryNovelDetailActivity.handleActionClick(this.activity);
    }
}
