// Stand-in for the e-book engine's page view (org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget,
// from the reader AAR): a plain view that holds the shift-mode page controller when one is attached.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.reader.menu.ReaderMenuController;
import app.reader2.ShiftPageViewController;
import ui.PayPreviewController;

public class ZLAndroidWidget extends View {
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
}
