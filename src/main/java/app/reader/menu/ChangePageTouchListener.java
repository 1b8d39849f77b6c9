/*
 * Runs when a finger lifts over a ChangePageMenuView and consumes the event when the static
 * pendingTouch flag is set. It cancels the pending hide task, tells the menu the touch is
 * released, schedules the show task 2000 ms later and clears the flag.
 */
package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageTouchListener implements View.OnTouchListener {

    public final ChangePageMenuView menuView;
    public final Runnable hideTask;
    public final Runnable showTask;

    public ChangePageTouchListener(ChangePageMenuView menuView, Runnable hideTask, Runnable showTask) {
        this.menuView = menuView;
        this.hideTask = hideTask;
        this.showTask = showTask;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ChangePageMenuView.pendingTouch) {
                ChangePageMenuView.getPostView(menuView).removeCallbacks(hideTask);
                menuView.onTouchReleased();
                ChangePageMenuView.getPostView(menuView).postDelayed(showTask, 2000);
                ChangePageMenuView.pendingTouch = false;
                return true;
            } else {
                // The flag is cleared on every ACTION_UP, and the event is left to other handlers
                // when the flag was not set.
                ChangePageMenuView.pendingTouch = false;
            }
        }
        return false;
    }
}
