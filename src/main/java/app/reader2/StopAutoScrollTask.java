/*
 * Calls AutoScroller.start without a jump page. When showMenu is set it also flags the scroller to
 * stop stepping, moves it back to targetOffset, hides the menu and calls U0 on the reader.
 */
package app.reader2;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.AppState;
import app.reader.menu.ReaderMenuController;

public final class StopAutoScrollTask implements Runnable {

    public final boolean showMenu;

    public final FBReader reader;

    public StopAutoScrollTask(boolean showMenu, FBReader reader) {
        this.showMenu = showMenu;
        this.reader = reader;
    }

    @Override
    public void run() {
        AutoScroller.start(false);
        if (showMenu) {
            AutoScroller.stopRequested = true;
            if (ShiftPageViewController.canShowAd()) {
                // In the ad-capable view drawFrame reads scrollOffset directly; otherwise the
                // scroll host itself is moved.
                AutoScroller.scrollOffset = AutoScroller.targetOffset;
            } else {
                if (AutoScroller.scrollView != null) {
                    AutoScroller.scrollView.scrollTo(AutoScroller.targetOffset);
                }
            }
            ReaderMenuController menuController = AppState.getMenuController();
            if (menuController != null) {
                menuController.hide();
            }

            if (reader != null) {
                reader.U0();
            }
        }
    }
}
