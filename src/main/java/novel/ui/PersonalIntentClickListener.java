/*
 * Runs the personal activity's intent handling again with its current Intent when the attached
 * view is tapped.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalIntentClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalIntentClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelPersonalActivity.handleIntent(this.activity, this.activity.getIntent());
    }
}
