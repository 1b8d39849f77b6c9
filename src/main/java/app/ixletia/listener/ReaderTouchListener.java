/*
 * Watches raw touches on the reader to tell taps from drags. It records the down point, counts
 * moves and tracks the absolute distance from the down point. An up after at most 7 moves, while
 * the recycler view is idle, counts as a tap; it is handled with the known height, or after the
 * height has been measured. A mostly vertical drag schedules a ViewAudioRunnable 50 ms later. The
 * listener returns false, so the view still receives every event.
 */
package app.ixletia.listener;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderTouchListener implements View.OnTouchListener {

    public final LiteReaderView view;

    public ReaderTouchListener(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any exception thrown during the handling is caught and dropped, and the method still
        // returns false.
        try {

            logging.ReaderLog.log("LiteReaderView", "onTouch: three things" + event.getAction());
            // The action is stored on the view first, and each check below reads it back from
            // there.
            LiteReaderView.setTouchAction(view, event.getAction());
            if (LiteReaderView.getTouchAction(view) == MotionEvent.ACTION_DOWN) {
                LiteReaderView.setDownX(view, event.getX());
                LiteReaderView.setDownY(view, event.getY());
            }
            if (LiteReaderView.getTouchAction(view) == MotionEvent.ACTION_MOVE) {
                LiteReaderView.increaseMoveCount(view);
                // Distances are absolute, so direction is lost; for example, a down at y 100 and a
                // move to y 350 give distanceY 250.
                LiteReaderView.setDistanceX(view, Math.abs(event.getX() - LiteReaderView.getDownX(view)));
                LiteReaderView.setDistanceY(view, Math.abs(event.getY() - LiteReaderView.getDownY(view)));
            }
            // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE, so an up that ends a fling or
            // scroll is not treated as a tap.
            if (LiteReaderView.getTouchAction(view) == MotionEvent.ACTION_UP && LiteReaderView.getMoveCount(view) <= 7
                    && LiteReaderView.getRecyclerView(view).getScrollState() == 0) {
                if (LiteReaderView.getLayoutState(view) == null || LiteReaderView.getLayoutState(view).height == 0) {
                    // height not known yet: measure first, then handle the tap
                    LiteReaderView.setLayoutState(view, new data.LayoutState());
                    LiteReaderView.getRecyclerView(view).post(new TouchMeasureRunnable(this, event));
                } else if (LiteReaderView.getLayoutState(view).height != 0) {
                    LiteReaderView.handleClick(view, LiteReaderView.getLayoutState(view).height, event);
                }
            }
            if (LiteReaderView.getTouchAction(view) == MotionEvent.ACTION_UP) {
                // The move count is reset on every up, after the tap check has read it.
                LiteReaderView.setMoveCount(view, 0);
                // For example, dx 50 with dy 300 passes, while dx 250 fails however far the finger
                // moved vertically.
                if (LiteReaderView.getDistanceX(view) < 200 && LiteReaderView.getDistanceY(view) > 200) {
                    LiteReaderView.getRecyclerView(view).postDelayed(new ViewAudioRunnable(this), 50);
                }
            }
            // The current action is kept as the last action for the next event.
            LiteReaderView.setLastTouchAction(view, LiteReaderView.getTouchAction(view));
        } catch (Exception e) {
        }
        return false;
    }
}
