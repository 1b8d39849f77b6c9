/*
 * Handles a bookmark click: reports EVENT_CLICK_BOOKMARK with the bookmark id when a tracker is
 * present, then hides the main menu.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

import event.EventTracker;
import statistic.StatisticEvent;

public class BookmarkClickTask implements Runnable {

    public final MainMenuView mainMenu;
    public final EventTracker listener;
    public final String bookmarkId;

    public BookmarkClickTask(MainMenuView mainMenu, EventTracker listener, String bookmarkId) {
        this.mainMenu = mainMenu;
        this.listener = listener;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        // A null tracker only skips the report; the menu is still hidden.
        if (listener != null) {
            listener.track(StatisticEvent.EVENT_CLICK_BOOKMARK, bookmarkId);
        }
        mainMenu.hide();
    }
}
