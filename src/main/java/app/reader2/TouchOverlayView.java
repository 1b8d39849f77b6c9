/*
 * Overlay view used during auto-scroll. While AutoScroller.running is set, it draws the owner's
 * pages and invalidates itself, so it redraws on every frame. Its touches go to AutoScroller
 * instead of the list: moves report the change from the last Y, and release reports the down and
 * up points.
 */
package app.reader2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.reader.controller.ReaderController;
import session.SessionState;

public class TouchOverlayView extends View {

    public final ShiftPageViewController owner;

    public TouchOverlayView(ShiftPageViewController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScroller.running) {
            ShiftPageViewController.drawPages(owner, canvas);
            invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null && controller.isLogin()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN /* 0 */:
                // Down stores Y through setTouchDownX and X through setTouchLastY; on release they
                // are passed back as start X and start Y, followed by the end X and Y.
                ShiftPageViewController.setTouchDownX(owner, ev.getY());
                ShiftPageViewController.setTouchLastY(owner, ev.getX());
                break;
            case MotionEvent.ACTION_MOVE /* 2 */:
                // onTouchDelta receives the previous Y and the current Y, in that order.
                AutoScroller.onTouchDelta((int) ShiftPageViewController.getTouchDownY(owner), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP /* 1 */:
                AutoScroller.onTap((int) ShiftPageViewController.getTouchLastY(owner), (int) ShiftPageViewController.getTouchDownX(owner), (int) ev.getX(), (int) ev.getY());
                return true;
            default:
                // Other actions are consumed without any effect.
                return true;
        }
        // Reached only after down and move, so the current Y becomes the reference for the next
        // move's delta.
        ShiftPageViewController.setTouchDownY(owner, ev.getY());
        return true;
    }
}
