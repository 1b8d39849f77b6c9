/*
 * Runnable that wraps the static BMenuView.j call on one menu view so it can be posted for later.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuUpdateTask implements Runnable {
    public final BMenuView menuView;

    public MenuUpdateTask(BMenuView bMenuView) {
        menuView = bMenuView;
    }

    @Override
    public void run() {
        BMenuView.j(this.menuView);
    }
}
