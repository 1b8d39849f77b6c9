/*
 * Forwards touches from one view to a target view. A touch whose Y falls within the target's hit
 * rect, widened by topSlop above and bottomSlop below, is rebuilt at the target's vertical middle
 * with X clamped to its width and then passed to onTouchEvent. Outside that band, only UP and
 * CANCEL events reach the target, passed on unchanged so it can end a gesture. The middle uses
 * integer division, so a height of 45 gives a Y of 22.
 */
package novel.ui.handlers;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class TouchForwardListener implements View.OnTouchListener {
    public final View targetView;
    public final int topSlop;
    public final int bottomSlop;

    public TouchForwardListener(NovelVoicePlayerActivity activity, View targetView, int topSlop, int bottomSlop) {
        this.targetView = targetView;
        this.topSlop = topSlop;
        this.bottomSlop = bottomSlop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getHitRect fills the rect with the target's bounds in its parent's coordinates, and the
        // band check compares those bounds with the event's Y.
        Rect targetRect = new Rect();
        targetView.getHitRect(targetRect);
        // Touches within the widened vertical band are re-centred onto the target view
        if (event.getY() >= targetRect.top - topSlop && event.getY() <= targetRect.bottom + bottomSlop) {
            // Every forwarded touch uses the vertical middle of the target view, in the target's
            // own coordinates.
            float adjustedY = targetRect.height() / 2;
            // X is shifted into the target's coordinates and then clamped. With a left of 40 and a
            // width of 200, a touch at X 10 becomes 0 and a touch at X 300 becomes 200.
            float adjustedX = event.getX() - targetRect.left;
            if (adjustedX < 0) {
                adjustedX = 0;
            } else if (adjustedX > targetRect.width()) {
                adjustedX = targetRect.width();
            }
            // A new event is built with obtain, keeping the original down time, event time, action
            // and meta state.
            MotionEvent forwardedEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), adjustedX, adjustedY, event.getMetaState());
            return targetView.onTouchEvent(forwardedEvent);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            targetView.onTouchEvent(event);
        }
        // The event is reported as not consumed here, including after an UP or CANCEL has been
        // passed on.
        return false;
    }
}
