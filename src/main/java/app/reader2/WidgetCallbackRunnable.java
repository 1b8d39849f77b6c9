/*
 * Calls reload on the widget's D object with the widget's V value, passing the stored
 * CancelListener through unchanged; nothing happens when D returns null.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import readermenu.CancelListener;

public class WidgetCallbackRunnable implements Runnable {

    public final ZLAndroidWidget widget;
    public final CancelListener callback;

    public WidgetCallbackRunnable(ZLAndroidWidget widget, CancelListener callback) {
        this.widget = widget;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.D(widget) != null) {
            ZLAndroidWidget.D(widget).reload(ZLAndroidWidget.V(widget), callback);
        }
    }
}
