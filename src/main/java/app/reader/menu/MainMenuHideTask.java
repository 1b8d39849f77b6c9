/*
 * When run, makes the main menu invisible through MainMenuView.setVisible, but only if it is
 * currently showing; otherwise it does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuHideTask implements Runnable {

    public final MainMenuView mainMenu;

    public MainMenuHideTask(MainMenuView mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void run() {
        if (mainMenu.isShowing()) {
            MainMenuView.setVisible(mainMenu, false);
        }
    }
}
