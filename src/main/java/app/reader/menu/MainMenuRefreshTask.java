/*
 * When run, looks at the controller's current menu view and calls refresh only if it is a
 * MainMenuView; a null controller or any other menu type is ignored.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * 当前菜单为 MainMenuView 时刷新其数据。
 */
public final class MainMenuRefreshTask implements Runnable {

    public final ReaderMenuController owner;

    public MainMenuRefreshTask(ReaderMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner != null
                && owner.menuView != null
                && owner.menuView instanceof MainMenuView) {

            ((MainMenuView) owner.menuView).refresh();
        }
    }
}
