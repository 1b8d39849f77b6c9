/*
 * Turns a page forward or backward, as fixed by next at construction. While auto-scroll runs, the
 * same input changes the scroll speed instead and logs two stats events. Otherwise, if turning is
 * enabled, the reader turns with the axis and speed from its settings. When page-view ads are
 * allowed, the reader activity's W1 and K1 are then called depending on video playback. It runs
 * only while the reader is not busy.
 */
package app.reader.control;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;
import app.reader.menu.ReaderMenuController;
import app.reader2.AutoScroller;
import app.reader2.ShiftPageViewController;
import settings.ReaderSettings;
import stats.StatsEvent;
import view.TurnAxis;
import co.TurnDirection;

public class PageTurnAction extends ConditionalAction {
    public final boolean next;

    public PageTurnAction(ReaderController reader, boolean next) {
        super(reader);
        this.next = next;
    }

    @Override
    public void perform(Object... args) {
        ReaderSettings settings = reader.pageTurning;
        boolean handled = false;
        // In auto-scroll, next raises the speed and previous lowers it. With no menu controller,
        // handled stays false and a normal page turn follows.
        if (AutoScroller.running) {
            ReaderMenuController menuController = AppState.getMenuController();
            if (menuController != null) {
                if (this.next) {
                    menuController.increaseAutoSpeed();
                } else {
                    menuController.decreaseAutoSpeed();
                }
                AutoScroller.log(StatsEvent.EVENT_CLICK_MENU_ITEM, "13", null);
                AutoScroller.log(StatsEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autospeedvolume");
                handled = true;
            }
        }
        if (handled) {
            return;
        }
        // With turning disabled the action ends without turning or touching the activity.
        if (!reader.turnEnabled.getValue()) {
            return;
        }
        reader.turnPage(
                next ? TurnDirection.next : TurnDirection.previous,
                settings.horizontal.getValue() ? TurnAxis.rightToLeft : TurnAxis.up,
                settings.animationSpeed.e()
        );
        if (ShiftPageViewController.canShowAd() && ShiftPageViewController.adEnabled) {
            ZLibraryApp zLibraryApp = (ZLibraryApp) ZLibrary.Instance();
            if (zLibraryApp != null) {
                FBReader fbReviewActivity = zLibraryApp.getReader();
                if (fbReviewActivity != null) {
                    boolean isVideoPlaying = this.reader.isVideoPlaying();
                    // A forward turn during video playback calls W1(true). A backward turn calls
                    // K1(false) unless the video is full screen, then W1(false). A forward turn
                    // with no video calls neither.
                    if (isVideoPlaying && this.next) {
                        fbReviewActivity.W1(true);
                    } else if (!this.next) {
                        if (!reader.isVideoFullScreen()) {
                            fbReviewActivity.K1(false);
                        }
                        fbReviewActivity.W1(false);
                    }
                }
            }
        }
    }

    /**
     * Replaces the isEnabled check, so only the reader's busy state decides whether execute
     * performs.
     */
    @Override
    public boolean canRun() {
        return !reader.isBusy();
    }
}
