/*
 * Listens to the catalog's hide animation on the detail page. At the start it hides the close
 * background and marks the catalog as not showing. At the end it hides the view, clears its
 * animation and refreshes the status bar.
 */
package novel.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailCloseAnimationListener implements Animation.AnimationListener {
    public final DiscoveryNovelDetailActivity activity;
    public DetailCloseAnimationListener(final DiscoveryNovelDetailActivity activity_) {
        activity = activity_;
    }
    @Override
    public void onAnimationStart(final Animation animation) {
        DiscoveryNovelDetailActivity.getCatalogView(activity).setCloseBgVisibility(false);
        // The showing flag is cleared when the animation begins, so the activity already treats
        // the catalog as closed while it animates.
        DiscoveryNovelDetailActivity.setCatalogShowing(activity, false);
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // GONE is applied at the end so the view stays visible while it fades out.
        DiscoveryNovelDetailActivity.getCatalogView(activity).setVisibility(View.GONE);
        // Clearing after GONE drops the finished animation from the view.
        DiscoveryNovelDetailActivity.getCatalogView(activity).clearAnimation();
        activity.refreshStatusBar();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
