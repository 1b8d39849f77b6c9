/*
 * Runnable that replaces a chapter page's loading view with the no-network empty view once loading
 * is still showing, then themes that view for day or night mode. It updates the owning
 * ChapterPageAdapter's loading flags through its static helpers and reports that the empty state
 * was shown.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.AppState;

public class NoWifiViewTask implements Runnable {
    public final ChapterPageAdapter owner;
    public final EmptyStateViews viewHolder;
    public final ViewGroup group;

    public NoWifiViewTask(ChapterPageAdapter owner, EmptyStateViews viewHolder, ViewGroup group) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.group = group;
    }

    @Override
    public void run() {
        // Only acts while the loading view is still visible, so a run after loading has already
        // been hidden leaves the views untouched.
        if (viewHolder.loadingView.getVisibility() == View.VISIBLE){
            // The adapter is first marked as not loading, then told about the empty view and
            // marked as having shown it; the hooks run in that order.
            ChapterPageAdapter.setLoadingVisible(owner, false);
            viewHolder.loadingView.setVisibility(View.GONE);
            viewHolder.emptyView.setVisibility(View.VISIBLE);
            ChapterPageAdapter.reportLoadingShow(owner);
            ChapterPageAdapter.setLoadingShown(owner, true);

            // Night mode is read once, and that value picks the icon, the retry text color and the
            // retry background.
            boolean nightMode = AppState.isNightMode();
            int resId = nightMode ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ((ImageView) viewHolder.emptyView.findViewById(R.id.empty_icon)).setImageResource(
                    resId);
            resId = nightMode ? R.color.ff999999 : R.color.ff666666;
            viewHolder.retryButton.setTextColor(group.getResources().getColor(resId));
            resId = nightMode ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            viewHolder.retryButton.setBackgroundResource(resId);
        }
    }
}
