/*
 * Touch listener that swallows every touch on the list while the tracker's consumeTouch flag is
 * true, and lets touches through otherwise.
 */
package app.novel.pay2;

import android.view.MotionEvent;
import android.view.View;

public class ListTouchListener implements View.OnTouchListener {
    public final ListScrollTracker tracker;

    public ListTouchListener(ListScrollTracker mListScrollTracker) {
        tracker = mListScrollTracker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return tracker.consumeTouch;
    }
}
