/*
 * Tracks a BMenuView through a hide animation. At the start the menu is marked as animating. At
 * the end it is marked hidden, its layout is set to GONE and its animation is cleared.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

import listener.MenuHideListener;

public class MenuAnimationListener implements Animation.AnimationListener {

    public final BMenuView menu;

    public MenuAnimationListener(BMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setMenuState(menu, BMenuView.MenuState.Animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setMenuState(menu, BMenuView.MenuState.Hide);
        BMenuView.getMenuLayout(menu).setVisibility(View.GONE);

        // The hide listener and the hide callback are each told only when getPendingMenu returns
        // null; a pending menu suppresses both notices.
        if (BMenuView.getHideListener(menu) != null && BMenuView.getPendingMenu(menu) == null) {
            ((MenuHideListener) BMenuView.getHideListener(menu)).host.onMenuHidden();
        }

        if (BMenuView.getHideCallback(menu) != null && BMenuView.getPendingMenu(menu) == null) {
            ((MenuHideCallback) BMenuView.getHideCallback(menu)).onHidden();
        }

        BMenuView.getMenuLayout(menu).clearAnimation();
        BMenuView.setAnimating(menu, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
