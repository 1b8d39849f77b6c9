package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.TurnDirection;

/**
 * Turning pages by tap in the reader the app opens (ReaderManager's intent): the right third of
 * the page turns forward, the left third back; the middle turns nothing and opens the reader menu,
 * a second tap there closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageTurnTest {

    @Test
    public void tapZonesTurnPages() {
        Intent intent = new Intent("com.baidu.searchbox.reader.action.VIEW");
        FBReader reader = Robolectric.buildActivity(FBReader.class, intent).setup().get();
        ZLAndroidWidget widget = reader.widget;
        widget.layout(0, 0, 900, 1600);

        tap(widget, 800, 800);
        assertEquals(TurnDirection.next, widget.turning);

        tap(widget, 100, 800);
        assertEquals(TurnDirection.previous, widget.turning);

        widget.turning = null;
        tap(widget, 450, 800);
        assertNull(widget.turning);
        assertTrue(reader.p2());
        assertTrue(widget.getMenuController().isShowing());

        tap(widget, 450, 800);
        assertFalse(widget.getMenuController().isShowing());
    }

    private static void tap(ZLAndroidWidget widget, int x, int y) {
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
