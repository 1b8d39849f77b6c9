/*
 * Deferred touch step: it passes Z0's measured height and the stored MotionEvent to the view's G,
 * then writes that height into p1's field a.
 */
package app.ixletia.listener;

import android.view.MotionEvent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class TouchMeasureRunnable implements Runnable {
    public final ReaderTouchListener parent;
    public final MotionEvent event;

    public TouchMeasureRunnable(ReaderTouchListener parent, MotionEvent event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void run() {
        // G runs before the new height is written, so p1's field a still holds its earlier value
        // while G executes.
        LiteReaderView.G(parent.view, LiteReaderView.Z0(parent.view).getMeasuredHeight(), event);
        LiteReaderView.p1(parent.view).a = LiteReaderView.Z0(parent.view).getMeasuredHeight();
    }
}
