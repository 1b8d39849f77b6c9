/*
 * Hides the widget's error page view, first its retry, report and sub-region buttons and then the
 * root view itself. Nothing happens when f0 returns null.
 */
package app.reader2;

import android.view.View;

import app.reader.menu.ErrorPageView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetCloseRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetCloseRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.f0(this.widget) != null) {
            ErrorPageView errorPageView = ZLAndroidWidget.f0(this.widget);
            errorPageView.hideRetryButton();
            errorPageView.hideReportButton();
            errorPageView.hideSubRegionButton();
            errorPageView.root.setVisibility(View.GONE);
        }
    }
}
