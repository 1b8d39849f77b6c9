/*
 * Runs the detail activity's intent handling again with the activity's current Intent, so a tap
 * makes the page process the same launch data again.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailIntentClickListener implements View.OnClickListener {
    public final DiscoveryNovelDetailActivity activity;

    public DetailIntentClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelDetailActivity.handleIntent(this.activity, this.activity.getIntent());
    }
}
