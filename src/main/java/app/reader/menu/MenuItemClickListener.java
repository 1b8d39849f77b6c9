/*
 * Maps numbered menu-item clicks to reader commands, looked up by name in the controller's
 * commandController.actions map. The brightness, background, line-spacing and preferences codes
 * run their action only when it exists and canRun() is true. Background, line-space and font codes
 * also notify the ReaderMenuManager and log a UBC event. Orientation codes call the controller and
 * report to its eventReporter. Code 14 removes chapter-end comment pages and resets settings after
 * a delay. Unknown codes do nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.control.ConditionalAction;
import base.ReaderBase;
import statistic.NovelStatisticListener;
import statistic.StatisticEvent;
import io.PageInfo;
import io.PageState;
import app.reader2.ChapterPageAdapter;
import app.reader2.ShiftPageViewController;

public class MenuItemClickListener implements BMenuView.OnItemClickListener {

    public final ReaderMenuController controller;

    public MenuItemClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(int which) {
        ConditionalAction action;

        switch (which) {
            // Codes 1 and 2 run increase or decrease brightness with no arguments. A missing
            // action, or one whose canRun() is false, is skipped without notice.
            case 1:
                action = controller.commandController.actions.get("increaseBrightness");
                if (action != null) {
                    if (action.canRun()) action.perform(new Object[0]);
                }
                break;

            case 2:
                action = controller.commandController.actions.get("decreaseBrightness");
                if (action != null) {
                    if (action.canRun()) action.perform(new Object[0]);
                }
                break;

            // Codes 3 to 8 each pick a background by action name, passing TRUE. They then always
            // notify the menu manager, call onBackgroundChanged, log background_color and record
            // the code with NovelLogger, even if the action was missing. Code 3 notifies the
            // manager after performing the action; the rest notify it before.
            case 3:
                action = controller.commandController.actions.get("simple");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                // NovelLogger gets the same code as the click, from 3 here to 8 for gray.
                NovelLogger.onBackgroundSelected(3);
                break;

            case 4:
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                action = controller.commandController.actions.get("eye_friendly");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                NovelLogger.onBackgroundSelected(4);
                break;

            case 5:
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                action = controller.commandController.actions.get("parchment");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                NovelLogger.onBackgroundSelected(5);
                break;

            case 6:
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                action = controller.commandController.actions.get("memory");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                NovelLogger.onBackgroundSelected(6);
                break;

            case 7:
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                action = controller.commandController.actions.get("darkyellow");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                NovelLogger.onBackgroundSelected(7);
                break;

            case 8:
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                action = controller.commandController.actions.get("gray");
                if (action != null && action.canRun()) {
                    action.perform(new Object[]{Boolean.TRUE});
                }
                controller.onBackgroundChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "background_color");
                NovelLogger.onBackgroundSelected(8);
                break;

            // Codes 9 and 13 set portrait or landscape. Both report item code 6 with the
            // controller's report parameter when an eventReporter is set.
            case 9: {
                controller.setOrientation("portrait");
                String[] args = {"6", controller.getReportParam()};
                NovelStatisticListener reporter = controller.eventReporter;
                if (reporter != null) {
                    reporter.onStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }

            // Opens preferences after beforeOpenPreferences. It then hides all menus, clears the
            // manager's active menu and listener, reports item code 7 and logs more_setting.
            case 12: {
                controller.beforeOpenPreferences();
                ReaderBase commands = controller.commandController;
                if (commands != null) {
                    action = commands.actions.get("preferences");
                    if (action != null) {
                        if (action.canRun()) action.perform(new Object[0]);
                    }
                }
                manager.ReaderMenuManager.getInstance().hideMenus();
                manager.ReaderMenuManager menuManager = manager.ReaderMenuManager.getInstance();
                // After this, the manager has no active menu or menu listener once preferences
                // open.
                menuManager.activeMenu = null;
                menuManager.menuListener = null;
                String[] args = {"7", controller.getReportParam()};
                NovelStatisticListener reporter = controller.eventReporter;
                if (reporter != null) {
                    reporter.onStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "more_setting");
                break;
            }

            case 13: {
                controller.setOrientation("landscape");
                String[] args = {"6", controller.getReportParam()};
                NovelStatisticListener reporter = controller.eventReporter;
                if (reporter != null) {
                    reporter.onStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }

            // Reset path: the delay before resetting settings starts at 0.
            case 14: {
                int delay = 0;
                if (AppState.getActiveTask() != null && AppState.getActiveTask().isRunning()) {
                    // finishActiveTask(true) is called only when getActiveTask() returns a task
                    // that isRunning(). A task that exists but has stopped leaves the delay at 0;
                    // a running one raises it to 500.
                    AppState.finishActiveTask(true);
                    delay = 500;
                }

                // The page view and its adapter are each optional; when either is absent, only the
                // delayed reset below runs.
                ShiftPageViewController pageView = AppState.getShiftView();
                if (pageView != null) {
                    ChapterPageAdapter adapter = pageView.adapter;
                    if (adapter != null) {
                        for (PageInfo page : adapter.visiblePages) {
                            if (page.type == PageState.CHAPTER_END_COMMENT) {
                                adapter.visiblePages.remove(page);
                            }
                        }
                        // refreshPages(true) runs whether or not any page was removed.
                        adapter.refreshPages(true);
                    }
                }

                // ResetSettingsTask receives this listener and is posted on the UI thread after
                // the chosen delay of 0 or 500 ms.
                util.UiThreadUtils.postDelayed(new ResetSettingsTask(this), delay);
                break;
            }

            // Codes 15 to 17 call onLineSpaceClick, then pick close, middle or loose line spacing.
            // They then notify the manager and log line_space.
            case 15:
                controller.onLineSpaceClick();
                action = controller.commandController.actions.get("lineSpaceClose");
                if (action != null && action.canRun()) {
                    action.perform(new Object[0]);
                }
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;

            case 16:
                controller.onLineSpaceClick();
                action = controller.commandController.actions.get("lineSpaceMiddle");
                if (action != null && action.canRun()) {
                    action.perform(new Object[0]);
                }
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;

            case 17:
                controller.onLineSpaceClick();
                action = controller.commandController.actions.get("lineSpaceLoose");
                if (action != null && action.canRun()) {
                    action.perform(new Object[0]);
                }
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "line_space");
                break;

            // Codes 18 and 19 change the font size through the static
            // ReaderMenuController.changeFontSize, with false for 18 and true for 19.
            // TextSizeProgressListener sends 19 when the new level is above the old one and 18
            // otherwise.
            case 18:
                controller.onFontSizeClick();
                ReaderMenuController.changeFontSize(controller, false);
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "font_size");
                break;

            case 19:
                controller.onFontSizeClick();
                ReaderMenuController.changeFontSize(controller, true);
                manager.ReaderMenuManager.getInstance().onSettingChanged();
                session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "font_size");
                break;

            default:
                break;
        }

        // Only the line-spacing and font-size codes, 15 to 19, end with refreshLayout(). For
        // example, 17 triggers it and 14 does not.
        if (which >= 15 && which <= 19) {
            controller.refreshLayout();
        }
    }
}
