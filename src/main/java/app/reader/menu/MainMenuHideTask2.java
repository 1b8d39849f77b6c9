/*
 * Runnable that dims the MainMenuView's dim icon to 20% opacity and disables its dim button. It
 * then hides the tip view while keeping its layout space (INVISIBLE).
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuHideTask2 implements Runnable {

    public final MainMenuView menuView;

    public MainMenuHideTask2(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (MainMenuView.getDimIcon(menuView) != null) {
            MainMenuView.getDimIcon(menuView).setAlpha(0.2f);
            MainMenuView.getDimButton(menuView).setEnabled(false);
        }

        if (MainMenuView.getTipView(menuView) != null) {
            MainMenuView.getTipView(menuView).setVisibility(View.INVISIBLE);
        }
    }
}
