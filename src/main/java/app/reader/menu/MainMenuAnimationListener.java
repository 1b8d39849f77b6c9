/*
 * Animation listener for a MainMenuView. When the animation starts, it makes the view returned by
 * i0 visible if there is one; when it ends, it passes the menu view to d0. Repeats do nothing.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuAnimationListener implements Animation.AnimationListener {
    public final MainMenuView mainMenuView;

    public MainMenuAnimationListener(MainMenuView mainMenuView) {
        this.mainMenuView = mainMenuView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        MainMenuView.d0(this.mainMenuView);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The null check keeps a start before that view exists from throwing.
        if (MainMenuView.i0(this.mainMenuView) != null) {
            MainMenuView.i0(this.mainMenuView).setVisibility(View.VISIBLE);
        }
    }
}
