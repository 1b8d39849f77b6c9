/*
 * Runnable that hides the page-change menu when run, so the hide can be posted or delayed on a
 * handler.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageHideTask implements Runnable {

    public final ChangePageMenuView pageMenu;

    public ChangePageHideTask(ChangePageMenuView pageMenu) {
        this.pageMenu = pageMenu;
    }

    @Override
    public void run() {
        pageMenu.hide();
    }
}
