/*
 * Opens the novel search page in the second-level activity and logs the tap to two statistics
 * channels.
 */
package novel.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import net.NetworkUtils;
import novel.shelf.NovelStatUtils;

public class SearchClickListener implements View.OnClickListener {
    public final NovelHomeActivity activity;

    public SearchClickListener(NovelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, DiscoveryNovelSecondActivity.class);
        // The request URL is the base URL with /search appended; for example, a base of X gives
        // X/search.
        intent.putExtra("key_request_url", String.format("%s/search", NetworkUtils.getBaseUrl()));
        intent.putExtra("key_novel_title", this.activity.getString(R.string.novel_search));
        intent.putExtra("key_need_params", true);
        this.activity.startActivity(intent);
        StatisticsLogger.logEvent("novel", "novel_search");
		// Reports the click as coming from the shelf search entry, with the home activity's
		// statSource as the source.
		NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "shelf_search", null, null, null);
    }
}
