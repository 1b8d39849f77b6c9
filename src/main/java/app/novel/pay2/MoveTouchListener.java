/*
 * Touch listener that consumes only move events, so the view still gets presses and releases but
 * not drags. Its constructor argument is ignored.
 */
package app.novel.pay2;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener(PayPreviewPanel instance) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE);
    }
}
