/*
 * Finishes a main menu hide animation: when it ends, the menu's content view is set to GONE and
 * its animation is cleared; start and repeat events are ignored.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuHideListener implements Animation.AnimationListener {

    public final MainMenuView menuView;

    public MenuHideListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null content view skips both steps, leaving nothing to hide.
        if (MainMenuView.getContentView(menuView) != null) {
            MainMenuView.getContentView(menuView).setVisibility(View.GONE);
            MainMenuView.getContentView(menuView).clearAnimation();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
