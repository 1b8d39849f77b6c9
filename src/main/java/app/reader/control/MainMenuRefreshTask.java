/*
 * Runnable that refreshes the reader's main menu if the menu controller currently holds one.
 * MenuEventListener posts it to the main thread after storing a new book id.
 */
package app.reader.control;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.menu.ReaderMenuController;

public class MainMenuRefreshTask implements Runnable {
    public final ReaderMenuController menuController;

    public MainMenuRefreshTask(MenuEventListener menuEventListener, ReaderMenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void run() {
        BMenuView menuView = menuController.menuView;
        // The instanceof check also rejects null, and any other kind of menu view is left
        // untouched.
        if (menuView == null || !(menuView instanceof MainMenuView)) {
            return;
        }
        MainMenuView mainMenuView = (MainMenuView) menuView;
        mainMenuView.refresh();
    }
}
