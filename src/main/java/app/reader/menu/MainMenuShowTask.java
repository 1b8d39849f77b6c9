/*
 * Reverses the hide task. It restores the dim icon to full opacity and re-enables its button,
 * touching the button only when the icon exists, then lets MainMenuView restore the tip.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuShowTask implements Runnable {
    public final MainMenuView menuView;

    public MainMenuShowTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (MainMenuView.getDimIcon(menuView) != null) {
            MainMenuView.getDimIcon(menuView).setAlpha(1.0f);
            MainMenuView.getDimButton(menuView).setEnabled(true);
        }

        MainMenuView.restoreTip(menuView);
    }
}
