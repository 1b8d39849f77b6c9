/*
 * Toggles the detail page's chapter list between normal and reverse order. The adapter, the
 * activity's flag, the sort label and the sort icon are all updated in one tap.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.example.novelaarmerge.R;

public class ChapterSortClickListener implements View.OnClickListener {

    public final DiscoveryNovelDetailActivity activity;

    public ChapterSortClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while no chapter adapter exists.
        if (DiscoveryNovelDetailActivity.getChapterAdapter(this.activity) != null) {
            // The adapter gets the negated flag before the activity's own flag is flipped, so both
            // end up holding the same new value.
            DiscoveryNovelDetailActivity.getChapterAdapter(this.activity).setReverseOrder(!DiscoveryNovelDetailActivity.isReverseOrder(activity));
            DiscoveryNovelDetailActivity.getChapterAdapter(this.activity).notifyDataSetChanged();
            DiscoveryNovelDetailActivity.setReverseOrder(activity, !DiscoveryNovelDetailActivity.isReverseOrder(activity));
            // The flag is read after it was flipped: true shows the reverse-order text and false
            // shows the normal-order text.
            DiscoveryNovelDetailActivity.getSortTextView(this.activity).setText(DiscoveryNovelDetailActivity.isReverseOrder(activity) ? DiscoveryNovelDetailActivity.getReverseOrderText(activity) : DiscoveryNovelDetailActivity.getNormalOrderText(activity));
            // The icon also follows the new state: reverse order shows novel_chapter_sort_n and
            // normal order shows novel_chapter_sort_inverse.
            DiscoveryNovelDetailActivity.getSortIconView(this.activity).setImageDrawable(this.activity.getResources().getDrawable(DiscoveryNovelDetailActivity.isReverseOrder(activity) ? R.drawable.novel_chapter_sort_n : R.drawable.novel_chapter_sort_inverse));
        }
    }
}
