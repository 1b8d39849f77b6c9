/*
 * Consumes only ACTION_MOVE touches by returning true for them, so the view never receives drags;
 * every other action is passed on.
 */
package app.novel.pay2;

import android.view.MotionEvent;
import android.view.View;

public class ActionMoveTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
    /**
     * The panel argument is not stored; the listener keeps no state.
     */
    public ActionMoveTouchListener(PayPreviewPanel panel) {
        super();
    }
}
