// Stand-in for the e-book engine's page view (org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget,
// from the reader AAR): a plain view that holds the shift-mode page controller when one is attached.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.reader.menu.ReaderMenuController;
import app.reader2.ShiftPageViewController;
import ui.PayPreviewController;

public class ZLAndroidWidget extends View implements view.PageView {
    /** Finger scrolling: where it started and how far it has moved. */
    public int scrollStartX;
    public int scrollStartY;
    public int scrollOffset;
    public boolean manualScrolling;
    public ShiftPageViewController shiftViewController;
    public ReaderMenuController menuController;
    public PayPreviewController payPreviewController;
    public int headerHeight;
    public int footerHeight;

    public ZLAndroidWidget(Context context) {
        super(context);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

    public ReaderMenuController getMenuController() {
        return menuController;
    }

    public PayPreviewController getPayPreviewController() {
        return payPreviewController;
    }

    public int getHeaderAndFooterHeight() {
        return headerHeight + footerHeight;
    }

    /** Redraws after the chapter at index changed. */
    public void l(int index) {
        postInvalidate();
    }

    /** Redraws when the reader comes back to the front. */
    public void c0() {
        postInvalidate();
    }

    /** Forgets the drawn pages; this stand-in keeps none, so it only redraws. */
    public void reset() {
        postInvalidate();
    }

    public void repaint() {
        postInvalidate();
    }

    /** Redraws for the given page, then reports to the callback; this stand-in draws no bitmaps. */
    public void s(io.PageInfo page, app.reader2.RenderCallback callback) {
        postInvalidate();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void startManualScrolling(int x, int y) {
        scrollStartX = x;
        scrollStartY = y;
        scrollOffset = 0;
        manualScrolling = true;
    }

    public void scrollManuallyTo(int x, int y, view.TurnAxis axis, boolean showMaxAds) {
        if (!manualScrolling) {
            return;
        }
        scrollOffset = axis == view.TurnAxis.up || axis == view.TurnAxis.down ? y - scrollStartY : x - scrollStartX;
        postInvalidate();
    }

    public void finishManualScrolling(int x, int y, int speed) {
        manualScrolling = false;
        scrollOffset = 0;
        postInvalidate();
    }

    /** The direction of the page turn running, null when none runs. */
    public co.TurnDirection turning;

    public void startAnimatedScrolling(co.TurnDirection direction, int x, int y, view.TurnAxis axis, int speed) {
        turning = direction;
        scrollStartX = x;
        scrollStartY = y;
        postInvalidate();
    }

    /** Redraws the pages again after a reset while a touch was recorded. */
    public void p0() {
        postInvalidate();
    }

    /** Ends a finger scroll in the shift mode and redraws. */
    public void u0() {
        finishManualScrolling(scrollStartX, scrollStartY, 0);
    }

    /** Visibility of the auto-scroll layer drawn over the page. */
    public int autoReadViewVisibility = View.GONE;

    public void setAutoReadViewVisible(int visibility) {
        autoReadViewVisibility = visibility;
        postInvalidate();
    }

    /** Auto-scrolling starts in the widget; jumpPage starts it from the next page. */
    public boolean autoScrollJumpPage;

    public void x(boolean jumpPage) {
        autoScrollJumpPage = jumpPage;
        postInvalidate();
    }

    /** Frees the drawn pages' memory after many page bitmaps were made. */
    public void S() {
        reset();
    }

    /** Draws the view as it stands into the page's bitmap, then reports to the callback. */
    public void r(io.PageInfo page, android.graphics.Bitmap bitmap, app.reader2.RenderCallback callback) {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            draw(new android.graphics.Canvas(bitmap));
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
