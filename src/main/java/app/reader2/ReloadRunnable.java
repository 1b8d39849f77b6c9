/*
 * Calls refresh(true, ...) on the widget's D object with the widget's V value and a
 * CancelCallback, which reaches the widget back through this runnable.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReloadRunnable implements Runnable {

    public final ZLAndroidWidget widget;

    public ReloadRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.D(widget) != null) {
            ZLAndroidWidget.D(widget).refresh(true, ZLAndroidWidget.V(widget), new CancelCallback(this));
        }
    }
}
