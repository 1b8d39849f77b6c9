package manager;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * Keeps track of the reader menu that is open: a setting change redraws it, hideMenus closes it.
 */
public class ReaderMenuManager {
    public static ReaderMenuManager instance;

    public BMenuView activeMenu;
    public BMenuView.g_2 menuListener;

    public static synchronized ReaderMenuManager getInstance() {
        if (instance == null) {
            instance = new ReaderMenuManager();
        }
        return instance;
    }

    /** A reader setting changed: the open menu shows the new state. */
    public void onSettingChanged() {
        BMenuView.j(activeMenu);
        if (menuListener != null) {
            menuListener.a();
        }
    }

    public void hideMenus() {
        if (activeMenu != null) {
            activeMenu.hide();
        }
    }
}
