/*
 * Returns true only for ACTION_MOVE, consuming drag touches on the view; down, up and other
 * actions pass through unhandled.
 */
package app.novel.pay2;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener2 implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
    /**
     * The panel argument is unused; the listener keeps no state.
     */
    public MoveTouchListener2(PayPreviewPanel payPreviewPanel) {
        super();
    }
}
