/*
 * Shows a BMenuView's mListView when an animation starts and clears that animation when it ends.
 * Both steps are skipped if the list view is null, and repeats are ignored.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuViewAnimationListener implements Animation.AnimationListener {
    public final BMenuView menu;

    public MenuViewAnimationListener(BMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View listView = this.menu.mListView;
        if (listView != null) {
            // Making the list visible at the start lets the animation be seen from its first
            // frame.
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View listView = this.menu.mListView;
        if (listView != null) {
            listView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
