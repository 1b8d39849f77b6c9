/*
 * Listens to the catalog's show animation on the detail page. The catalog becomes visible as soon
 * as the animation starts. When it ends, the close background is shown, the animation is cleared,
 * theme 0 is applied and the status bar is refreshed.
 */
package novel.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailAnimationListener implements Animation.AnimationListener {
    public final DiscoveryNovelDetailActivity activity;
    public DetailAnimationListener(final DiscoveryNovelDetailActivity activity_) {
        activity = activity_;
    }
    @Override
    public void onAnimationStart(final Animation animation) {
        // Visibility is set at the start so the animation plays on a shown view rather than a
        // hidden one.
        DiscoveryNovelDetailActivity.getCatalogView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onAnimationEnd(final Animation animation) {
        DiscoveryNovelDetailActivity.getCatalogView(activity).setCloseBgVisibility(true);
        DiscoveryNovelDetailActivity.getCatalogView(activity).clearAnimation();
        DiscoveryNovelDetailActivity.getCatalogView(activity).applyTheme(0);
        activity.refreshStatusBar();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
