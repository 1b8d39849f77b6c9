// Stand-in for the e-book engine's page view (org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget,
// from the reader AAR): a plain view that holds the shift-mode page controller when one is attached.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.reader2.ShiftPageViewController;

public class ZLAndroidWidget extends View {
    public ShiftPageViewController shiftViewController;

    public ZLAndroidWidget(Context context) {
        super(context);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }
}
