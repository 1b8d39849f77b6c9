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
    /** The reader whose actions the menu items run (its actions map, by id). */
    public base.ReaderBase commandController = AppState.getReaderController();
    /** Hears the menu's statistic events (item clicks with the report parameter). */
    public statistic.NovelStatisticListener eventReporter = statistic.StatisticManager.sInstance.listener;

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

    /** Auto-scrolling a step faster (the page keys while auto-scrolling). */
    public void increaseAutoSpeed() {
        app.reader2.AutoScroller.setSpeed(app.reader2.AutoScroller.speed + 1);
    }

    public void decreaseAutoSpeed() {
        app.reader2.AutoScroller.setSpeed(app.reader2.AutoScroller.speed - 1);
    }

    /** The background colour changed: the page and the menu are drawn again. */
    public void onBackgroundChanged() {
        if (commandController != null) {
            commandController.refreshView();
        }
        refresh();
    }

    /** The parameter the menu's click reports carry: the open book's id. */
    public String getReportParam() {
        return commandController != null ? commandController.getBookId() : "";
    }

    /** The preferences page opens over the reader: the menu closes first. */
    public void beforeOpenPreferences() {
        hide();
    }

    /** Line spacing or font size is about to change: the pages are laid out again afterwards. */
    public void onLineSpaceClick() {
        needsRefresh = true;
    }

    public void onFontSizeClick() {
        needsRefresh = true;
    }

    /** One font size step up (larger) or down, within the sizes the profile offers. */
    public static void changeFontSize(ReaderMenuController menu, boolean larger) {
        app.reader.controller.ReaderController reader = AppState.getReaderController();
        if (reader == null) {
            return;
        }
        option.EnumOption<logic.ProfileSettings.FontSize> option = reader.getProfileSettings().fontSettings;
        logic.ProfileSettings.FontSize[] sizes = logic.ProfileSettings.FontSize.values();
        int index = option.get().ordinal() + (larger ? 1 : -1);
        if (index >= 0 && index < sizes.length) {
            option.set(sizes[index]);
        }
    }

    /** Lays the pages out again after a line-spacing or font-size change. */
    public void refreshLayout() {
        if (!needsRefresh) {
            return;
        }
        needsRefresh = false;
        app.reader.controller.ReaderController reader = AppState.getReaderController();
        if (reader != null) {
            reader.clearPageCache();
            reader.refreshView();
        }
    }

    /** The menu finished hiding: the reader in front no longer shows it. */
    public void onMenuHidden() {
        org.geometerplus.android.fbreader.FBReader reader = AppState.getFbReader();
        if (reader != null) {
            reader.j2();
        }
    }
}
