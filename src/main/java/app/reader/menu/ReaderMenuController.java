package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Shows and hides the reader's menu panel and keeps it in step with the screen orientation.
 * needsRefresh marks a menu to redraw the next time it is shown.
 */
public class ReaderMenuController {
    public BMenuView menuView;
    public String orientation = "portrait";
    public boolean needsRefresh;

    public boolean isShowing() {
        return menuView != null && menuView.isShowing();
    }

    public void hide() {
        if (menuView != null) {
            menuView.hide();
        }
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /** Redraws the main menu. */
    public void refresh() {
        needsRefresh = false;
        if (menuView instanceof MainMenuView) {
            ((MainMenuView) menuView).refresh();
        }
    }
}
