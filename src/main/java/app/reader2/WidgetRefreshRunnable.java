/*
 * Calls refresh on the object that h0 returns for the widget, and skips the call when h0 returns
 * null.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetRefreshRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetRefreshRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.h0(this.widget) != null) {
            ZLAndroidWidget.h0(this.widget).refresh();
        }
    }
}
